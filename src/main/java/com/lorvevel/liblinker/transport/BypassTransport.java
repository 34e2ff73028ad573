/*
 * Passes each input packet through as one send-queue packet with no framing, and splits packets
 * into fixed-size receive-queue pieces.
 */
package com.lorvevel.liblinker.transport;

import java.util.Arrays;

public class BypassTransport extends AbstractTransport {

    public BypassTransport() {
    }

    @Override
    public final boolean parseInput(byte[] packet) {
        addToSendQueue(packet);
        return true;
    }

    /**
     * @param packet the packet to be fragmented
     * @param chunkSize size of each fragment
     * @return always true
     */
    @Override
    public final boolean parseChunked(byte[] packet, int chunkSize) {
        int packetSize = packet.length;
        // For a 10-byte packet and chunkSize 4, chunkQty is 2 and leftOver is 2, giving pieces
        // [0,4), [4,8) and [8,10); a chunkSize of 0 throws ArithmeticException here.
        int chunkQty = packetSize / chunkSize;
        int leftOver = packetSize % chunkSize;
        int from = 0;
        int to = 0;
        for (int chunkIndex = 0; chunkIndex < chunkQty; chunkIndex++) {
            from = chunkIndex * chunkSize;
            to = from + chunkSize;
            byte[] byteArray = Arrays.copyOfRange(packet, from, to);
            addToReceiveQueue(byteArray);
        }
        // take care of remainder bytes
        if (leftOver != 0) {
            // to still marks the end of the last full chunk, or is 0 when the packet is shorter
            // than one chunk.
            from = to;
            byte[] byteArray = Arrays.copyOfRange(packet, from, from + leftOver);
            addToReceiveQueue(byteArray);
        }
        return true;
    }
}
