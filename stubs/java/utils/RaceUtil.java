// Replacement of the vendor SDK's RACE byte helper under this name (missing from the tree); the same helpers as HexUtils.
package utils;

import app.util.bytes.HexUtils;

public class RaceUtil extends HexUtils {
    public static short packShort(byte high, byte low) {
        return packShortBigEndian(high, low);
    }
}
