/*
 * Three quick-guide layouts: Bluetooth pairing, coupling speakers and the play/pause button.
 */
package com.bramevel.marshallbt.model.more;

public enum QuickGuideFragmentLayoutType {
    BLUETOOTH_PAIRING,
    COUPLE_SPEAKERS,
    PLAY_PAUSE_BUTTON
}
