// Replacement (missing from the tree): reads the partner's answer inside a relay frame (RACE 0x0D01): the inner frame follows the 6-byte header and the 2-byte sender.
package com.lorvevel.libmmi158x.stage;

import java.util.Arrays;

public final class RelayPacketParser {
    private static final int INNER_OFFSET = 8;

    private RelayPacketParser() {
    }

    /** The inner RACE frame of a relay frame. */
    public static byte[] getPayload(byte[] relayFrame) {
        if (relayFrame.length <= INNER_OFFSET) return new byte[0];
        return Arrays.copyOfRange(relayFrame, INNER_OFFSET, relayFrame.length);
    }

    /** The type byte of an inner frame. */
    public static byte getType(byte[] frame) {
        return frame.length > 1 ? frame[1] : 0;
    }

    /** The command id of an inner frame (little endian at bytes 4 and 5). */
    public static int getCommandId(byte[] frame) {
        if (frame.length < 6) return -1;
        return (frame[4] & 0xFF) | ((frame[5] & 0xFF) << 8);
    }

    /** The status byte of an inner frame: byte 8 for the 0x0900/0x0901 family, byte 6 otherwise. */
    public static byte getStatus(int commandId, byte[] frame) {
        int index = (commandId == 0x0900 || commandId == 0x0901) ? 8 : 6;
        return frame.length > index ? frame[index] : (byte) -1;
    }
}
