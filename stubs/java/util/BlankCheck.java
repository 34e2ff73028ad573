// Replacement of the vendor SDK's erased-flash check (missing from the tree): a block is blank when every byte is 0xFF.
package util;

public class BlankCheck {
    public static boolean isBlank(byte[] data) {
        for (byte b : data) {
            if (b != (byte) 0xff) return false;
        }
        return true;
    }
}
