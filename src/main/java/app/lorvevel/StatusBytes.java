/*
 * Byte status constants: zero means success and minus one means failure.
 */
package app.lorvevel;

public class StatusBytes {
    public static final byte SUCCESS = 0;
    public static final byte FAILURE = -1;
}
