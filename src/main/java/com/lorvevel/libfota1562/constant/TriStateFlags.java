package com.lorvevel.libfota1562.constant;

/**
 * Tri-state flag values.
 */
public class TriStateFlags {
    /**
     * Flag OFF value.
     */
    public static final byte STATE_OFF = 0;

    /**
     * Flag ON value.
     */
    public static final byte STATE_ON = 1;

    /**
     * Neither off nor on.
     */
    public static final byte STATE_INVALID = -1;
}
