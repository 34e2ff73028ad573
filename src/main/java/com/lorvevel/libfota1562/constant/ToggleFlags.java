package com.lorvevel.libfota1562.constant;

/**
 * Toggle values.
 */
public class ToggleFlags {
    /**
     * Disabled state.
     */
    public static final byte TOGGLE_OFF = 0x00;
    /**
     * Enabled state.
     */
    public static final byte TOGGLE_ON = 0x01;
}
