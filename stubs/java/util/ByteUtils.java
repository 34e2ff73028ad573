// Replacement of the vendor SDK's byte helper under this name (missing from the tree); the same helpers as HexUtils.
package util;

import app.util.bytes.HexUtils;

public class ByteUtils extends HexUtils {
    public static String bytesToHex(byte[] bytes) {
        return bytesToHexCompact(bytes);
    }

    /** Two bytes, low byte first. */
    public static byte[] shortToBytes(short value) {
        return shortToLittleEndianBytes(value);
    }
}
