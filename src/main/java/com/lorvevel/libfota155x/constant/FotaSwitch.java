/*
 * Byte encodings for an off/on switch value, 0x00 and 0x01.
 */
package com.lorvevel.libfota155x.constant;

public class FotaSwitch {
    public static final byte FLAG_OFF = 0x00;
    public static final byte FLAG_ON = 0x01;
}
