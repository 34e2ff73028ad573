/*
 * Four consecutive byte values, 90 to 93. All are below 127, so none needs a cast.
 */
package constants;

public class ConsecutiveByteConstants {

    public static final byte VALUE_90 = 0x5A;
    public static final byte VALUE_91 = 0x5B;
    public static final byte VALUE_92 = 0x5C;
    public static final byte VALUE_93 = 0x5D;
}
