package com.lorvevel.liblinker.transport;

import app.util.bytes.HexUtils;

import java.util.Arrays;

public class H4Transport extends AbstractTransport {

    public H4Transport() {
        // This overwrites the shared static TAG for all transports.
        TAG = "H4Transport";
    }

    @Override
    public final boolean parseInput(byte[] packet) {
        // add all incoming data to local buffer
        for (byte b : packet) {
            byteBuffer.add(b);
        }
        boolean parsed = false;
        // At least the type byte and one more are needed before any frame parser runs.
        while (byteBuffer.size() >= 2) {
            // A false result from a frame parser means either more bytes are needed or one noise
            // byte was dropped. After a dropped byte the loop goes on; otherwise leftover bytes
            // wait for the next call.
            int sizeBefore = byteBuffer.size();
            // first byte is packet type
            if (byteBuffer.get(0) == 0x04) {    // H4 event
                if (!parseHciEvent()) {
                    if (byteBuffer.size() < sizeBefore) {
                        continue;
                    }
                    break;
                }
            } else if (byteBuffer.get(0) == 0x02) { // H4 ACL pkt
                if (!parseAcl()) {
                    if (byteBuffer.size() < sizeBefore) {
                        continue;
                    }
				    break;
				}
            } else if (byteBuffer.get(0) == 0x05
                    || byteBuffer.get(0) == 0x15) {
                // Types 0x05, 0x15 and 0x07 all use the same length-prefixed framing.
                if (!parseRace()) {
                    if (byteBuffer.size() < sizeBefore) {
                        continue;
                    }
				    break;
				}
            } else if (byteBuffer.get(0) == 0x07) {
                if (!parseRace()) {
                    if (byteBuffer.size() < sizeBefore) {
                        continue;
                    }
				    break;
				}
            } else {
                // other unknown type, remove it
                byteBuffer.remove(0);
                // Unknown leading bytes are dropped one at a time until a known type byte is at
                // the front.
                continue;
            }
            parsed = true;
        }
        return parsed;
    }

    /**
     * @param packet the packet to be fragmented
     * @param chunkSize size of each fragment
     * @return always true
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
        return true;
    }

    /**
     * Frame layout is the type byte, two fixed bytes, a two-byte length from bytes 3 and 4, then
     * the body. Example: length 10 consumes 15 bytes.
     */
    final boolean parseAcl() {
        // check for noise
        if (byteBuffer.size() > 2) {
            // Bytes 1 and 2 must match, or the first byte is dropped as noise. This check is
            // skipped until byte 2 has arrived.
            if (!(byteBuffer.get(1) == 0x00
                    && byteBuffer.get(2) == 0x0F)) {
                logger.e(TAG, "error = <<Noise?>> parsing_acl");
                byteBuffer.remove(0);
                return false;
            }
        }
        if (byteBuffer.size() < 5) {
            return false;
        }
        // compute header data
        int pktLength = HexUtils.packUnsignedShort(byteBuffer.get(4), byteBuffer.get(3));
        // check packet size for sanity
        int fullPktSize = pktLength + 1 + 1 + 2 + 1; // length does not include H4 pkt_type byte
        // Frames over 2000 bytes and frames with an empty body are treated as noise, and only the
        // first byte is dropped.
        if ((fullPktSize) > 2000) {
            logger.e(TAG,  "error = <<Noise?>> ACL lenght > 2000");
            byteBuffer.remove(0);
            return false;
        }
        if (pktLength == 0) {   // fully excluding header length of 5
            logger.e(TAG, "error = <<Noise?>> ACL body_len == 0");
            byteBuffer.remove(0);
            return false;
        }
        // The frame is incomplete, so the buffer is left untouched until more bytes arrive.
        if (byteBuffer.size() < fullPktSize) {
            return false;
        }
        // packet is ready if execution arrived at this point
        int totalLen = fullPktSize;
        byte[] outPayloadArray = new byte[totalLen];
        // consume all bytes from the local buffer to the output
        for (int i = 0; i < totalLen; i++) {
            outPayloadArray[i] = byteBuffer.get(0); // consume top buffer byte
            byteBuffer.remove(0);   // remove consumed byte
        }
        addToSendQueue(outPayloadArray);
        return true;
    }

    /**
     * Byte 1 must be one of three accepted values and byte 2 is an unsigned length. Example:
     * length 4 consumes 7 bytes, and the largest frame is 258 bytes.
     */
    final boolean parseHciEvent() {
        // check for noise
        if (byteBuffer.size() > 1) {
            if (!(byteBuffer.get(1) == (byte) 0xFF
                    || byteBuffer.get(1) == (byte) 0x0E
                    || byteBuffer.get(1) == (byte) 0x0F)) {
                logger.e(TAG, "error = <<Noise?>> parsing_hci_event");
                byteBuffer.remove(0);
                return false;
            }
        }
        if (byteBuffer.size() < 3) {
            return false;
        }
        // compute header data
        int pktLength = byteBuffer.get(2) & 0xFF; // remove sign
        int fullPktSize = pktLength + 1 + 1 + 1;
        if (byteBuffer.size() < fullPktSize) {
            return false;
        }
        // packet is ready if execution arrived at this point
        int totalLen = fullPktSize;
        byte[] outPayloadArray = new byte[totalLen];
        // consume all bytes from the local buffer to the output
        for (int i = 0; i < totalLen; i++) {
            outPayloadArray[i] = byteBuffer.get(0); // pops top buffer byte
            byteBuffer.remove(0);   // removes consumed byte
        }
        addToSendQueue(outPayloadArray);
        return true;
    }

    /**
     * The length comes from bytes 2 and 3 and excludes the 4 header bytes. Example: length 6
     * consumes 10 bytes. Byte 1 is not checked.
     */
    final boolean parseRace() {
        if (byteBuffer.size() < 4) {
            return false;
        }
        // compute header data
        int pktLength = HexUtils.packUnsignedShort(byteBuffer.get(3), byteBuffer.get(2));
        // check packet size for sanity
        int fullPktSize = pktLength + 1 + 1 + 2;
        if ((fullPktSize) > 2000) {
            logger.e(TAG, "error = <<Noise?>> ACL lenght > 2000");
            byteBuffer.remove(0);
            return false;
        }
        // Lengths 0 and 1 give a frame under 6 bytes and are dropped as noise.
        if (fullPktSize < 6) {
            logger.e(TAG, "error = <<Noise?>> RACE lenght < 6, wrong format");
            byteBuffer.remove(0);
            return false;
        }
        if (pktLength == 0) {
            logger.e(TAG, "error = <<Noise?>> RACE body_len == 0");
            byteBuffer.remove(0);
            return false;
        }
        if (byteBuffer.size() < fullPktSize) {
            return false;
        }
        // packet is ready if execution arrived at this point
        int totalLen = fullPktSize;
        byte[] outPayloadArray = new byte[totalLen];
        // consume all bytes from the local buffer to the output
        for (int i = 0; i < totalLen; i++) {
            outPayloadArray[i] = byteBuffer.get(0); // pops top buffer byte
            byteBuffer.remove(0);   // removes consumed byte
        }
        addToSendQueue(outPayloadArray);
        return true;
    }
}
