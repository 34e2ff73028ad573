package com.lorvevel.libfota1562.constant;

/**
 * Off/on flag values.
 */
public class FlagValues {
    /**
     * Flag OFF value.
     */
    public static final byte FLAG_OFF = 0;

    /**
     * Flag ON value.
     */
    public static final byte FLAG_ON = 1;
}
