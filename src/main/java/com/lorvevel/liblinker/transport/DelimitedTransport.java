package com.lorvevel.liblinker.transport;

import java.util.Arrays;

/**
 * No TAG is set here, so logging uses whatever value the shared static TAG currently holds.
 */
public class DelimitedTransport extends AbstractTransport {

    @Override
    public final boolean parseInput(byte[] packet) {
        // add all incoming data to local buffer
        for (byte b : packet) {
            byteBuffer.add(b);
        }
        // check if remaining data in local buffer has the delimiter pattern
        int parseLength = 0;
        int i = 0;
        while (byteBuffer.size() >= 2) {
            // Once more than 2001 bytes have been scanned without finding a delimiter, the whole
            // buffer is discarded.
            if (i > 2000) {
                logger.d(TAG, "error = pattern not found; length is " + byteBuffer.size() + " > 2000");
                byteBuffer.clear();
                return false;
            }
            if (i >= byteBuffer.size() - 1) {
                break;
            } else if ((byteBuffer.get(i) == 0x0D && byteBuffer.get(i + 1) == 0x0A)
                    || (byteBuffer.get(i) == (byte) 0xAA && byteBuffer.get(i + 1) == 0x44)) { // 0d0a for ascii, aa44 for ace
                // The length includes both delimiter bytes. Example: "OK\r\n" yields a 4-byte
                // packet.
                parseLength = i + 2;
                break;
            }
            i++;
        }
        if (parseLength == 0) {
            // With no delimiter yet, the buffered bytes stay for the next call.
            return false;
        } else {
            byte[] outPayloadArray = new byte[parseLength];
            for (i = 0; i < parseLength; i++) {
                outPayloadArray[i] = byteBuffer.get(0); // consume top buffer byte
                byteBuffer.remove(0);   // remove consumed byte
            }
            addToSendQueue(outPayloadArray);
            // parse any further complete messages already in the buffer
            parseInput(new byte[0]);
            return true;
        }
    }

    /**
     * @param packet the packet to be fragmented
     * @param chunkSize size of each fragment
     * @return always false
     */
    @Override
    public final boolean parseChunked(byte[] packet, int chunkSize) {
        int packetSize = packet.length;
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
            from = to;
            byte[] byteArray = Arrays.copyOfRange(packet, from, from + leftOver);
            addToReceiveQueue(byteArray);
        }
        return false;
    }
}
