package com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq;

/**
 * A class to encapsulate EQ related constants
 */
public final class EQConstants {
    /**
     * All three are private, so nothing outside this class can read them.
     */
    private static final int LOW_BAND = 0;
    private static final int HIGH_BAND = 1;
    private static final int MAX_GAIN = 10;
}
