/*
 * Byte codes for an on/off mode: 1 is on, 0 off.
 */
package app.codes;

public class ModeCodes {
    public static final byte MODE_ON = 1;
    public static final byte MODE_OFF = 0;
}
