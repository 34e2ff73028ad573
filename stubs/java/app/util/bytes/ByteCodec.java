// Replacement of the vendor SDK's byte helper under this name (missing from the tree); the same helpers as HexUtils.
package app.util.bytes;

public class ByteCodec extends HexUtils {
    /** Compact hex, e.g. "0A0B". */
    public static String bytesToHex(byte[] bytes) {
        return bytesToHexCompact(bytes);
    }

    /** Hex digits joined by the separator, e.g. "00:11:22". */
    public static String bytesToHexJoined(byte[] bytes, String separator) {
        return bytesToHexString(bytes).replace(" ", separator);
    }

    /** The bytes before the first terminator byte, as text. */
    public static String bytesToStringUntil(byte[] bytes, byte terminator) {
        int end = 0;
        while (end < bytes.length && bytes[end] != terminator) end++;
        return new String(bytes, 0, end, java.nio.charset.StandardCharsets.UTF_8);
    }
}
