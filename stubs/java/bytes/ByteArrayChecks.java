// Replacement of the vendor SDK's erased-flash check under this name (missing from the tree).
package bytes;

public class ByteArrayChecks {
    public static boolean isBlank(byte[] data) {
        return util.BlankCheck.isBlank(data);
    }
}
