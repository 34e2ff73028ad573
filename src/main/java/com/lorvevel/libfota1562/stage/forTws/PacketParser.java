/*
 * Reads fields from a raw race frame at fixed offsets: command id at byte 1, length from bytes 4
 * and 5, status at byte 6, and the payload from byte 8 on.
 */
package com.lorvevel.libfota1562.stage.forTws;

import app.util.bytes.HexUtils;

import java.util.Arrays;

public class PacketParser {
    public static int getPayloadLength(byte[] raw) {
        int packetLen = 0;
        if (raw.length >= 6)
            packetLen = HexUtils.packUnsignedShort(raw[5], raw[4]);
        return packetLen;
    }

    public static byte getCommandId(byte[] raw) {
        return raw[1];
    }

    public static byte[] getPayload(byte[] raw) {
        byte[] payload = Arrays.copyOfRange(raw, 8, raw.length);
        return payload;
    }

    public static byte getStatus(byte[] raw) {
        return raw[6];
    }

    public static boolean matchesCommand(byte[] raw, byte cmdId, int payloadLen) {
        byte parsedCmdId = raw[1];
        // Unlike getPayloadLength, there is no size check here, so frames under six bytes throw.
        int parsedPayloadLen = HexUtils.packUnsignedShort(raw[5], raw[4]);
        return (parsedCmdId == cmdId) && (parsedPayloadLen == payloadLen);
    }
}
