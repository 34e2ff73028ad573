/*
 * Off, on and invalid byte flags; invalid is 0xFF, stored as -1.
 */
package com.lorvevel.libfota155x.constant;

public class FotaTriState {
    public static final byte FLAG_OFF = 0x00;
    public static final byte FLAG_ON = 0x01;
    public static final byte FLAG_INVALID = (byte) 0xFF;
}
