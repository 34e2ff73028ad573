/*
 * Declared as int so that 0xEFA0 and 0xEE30 stay positive; as shorts they would wrap to negative
 * values.
 */
package constants;

public class ShortConstants {

    public static final int VALUE_14848 = 0x3A00;
    public static final int VALUE_61344 = 0xEFA0;
    public static final int VALUE_60976 = 0xEE30;
}
