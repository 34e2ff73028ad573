/*
 * Two byte constants, 0 and 16, each named by its decimal value.
 */
package constants;

public class ByteConstants {

    public static final byte VALUE_0 = (byte) 0x00;
    public static final byte VALUE_16 = (byte) 0x10;
}
