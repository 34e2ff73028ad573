/*
 * Three USB configurations: POWER_BANK, AUDIO_IN, or BOTH together.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum UsbConfigType {
    POWER_BANK,
    AUDIO_IN,
    BOTH
}
