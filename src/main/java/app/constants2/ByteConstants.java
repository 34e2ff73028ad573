/*
 * Two byte codes for kinds, zero and one, as public constants.
 */
package app.constants2;

public class ByteConstants {
    public static final byte KIND_FIRST = 0;
    public static final byte KIND_SECOND = 1;
}
