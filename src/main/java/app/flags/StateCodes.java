/*
 * Byte codes for a mode that is on (1), off (0) or unset (-1).
 */
package app.flags;

public class StateCodes {
    public static final byte MODE_ON = 1;
    public static final byte MODE_OFF = 0;
    public static final byte MODE_UNSET = -1;
}
