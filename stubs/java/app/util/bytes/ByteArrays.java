// Replacement of the vendor SDK's byte-array helper (missing from the tree).
package app.util.bytes;

public class ByteArrays {
    /** The first array followed by the second. */
    public static byte[] concat(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
