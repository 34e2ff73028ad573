package com.bramevel.marshallbt.utils.touchcontrols;

/**
 * Contains the constants used for touch controls.
 */
public final class TouchControlConstants {
    /**
     * Both values are private, so only this class can read them.
     */
    private static final int MAX_TOUCH_POINTS = 8;
    private static final long DEBOUNCE_MS = 150L;
}
