/*
 * Static readers for raw response byte arrays at fixed offsets: type at 1, command id from bytes 4
 * and 5, result or status at 6 (8 for ids 2304 and 2305), payload from 8 onward.
 */
package race;

import app.util.bytes.HexUtils;

import java.util.Arrays;

public class RacePacketParser {

    /**
     * Arrays shorter than 6 bytes return 0 instead of reading bytes 4 and 5.
     */
    public static int getCommandId(byte[] response) {
        if (response.length >= 6) {
            return HexUtils.packUnsignedShort(response[5], response[4]);
        }
        return 0;
    }

    /**
     * Needs at least 2 bytes.
     */
    public static byte getType(byte[] response) {
        return response[1];
    }

    /**
     * A 10-byte array gives a 2-byte payload; exactly 8 bytes gives an empty one; fewer than 8
     * throws.
     */
    public static byte[] getPayload(byte[] response) {
        return Arrays.copyOfRange(response, 8, response.length);
    }

    public static byte getStatus(int commandId, byte[] response) {
        // Command ids 2304 and 2305 carry the status at offset 8
        if ((commandId == 2304) || (commandId == 2305)) {
            return response[8];
        }
        return response[6];
    }

    /**
     * Always reads byte 6, whatever the command id, unlike getStatus.
     */
    public static byte getResult(byte[] response) {
        return response[6];
    }

    /**
     * Reads the id just as getCommandId does but without its length guard, so a shorter array
     * throws.
     */
    public static boolean matches(byte[] response, byte type, int commandId) {
        byte responseType = response[1];
        int responseCommandId = HexUtils.packUnsignedShort(response[5], response[4]);
        return responseType == type && responseCommandId == commandId;
    }
}
