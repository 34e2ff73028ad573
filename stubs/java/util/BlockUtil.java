// Replacement of the vendor SDK's erased-flash check under this name (missing from the tree).
package util;

public class BlockUtil {
    public static boolean isErased(byte[] data) {
        return BlankCheck.isBlank(data);
    }
}
