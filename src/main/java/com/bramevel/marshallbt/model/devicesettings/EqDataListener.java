/*
 * Single-method callback reporting a change to one equalizer band, with a nullable value type and
 * a device-update flag.
 */
package com.bramevel.marshallbt.model.devicesettings;

import org.jetbrains.annotations.Nullable;

public interface EqDataListener {
    void onEqValueChanged(@Nullable EQData.ValueType type, int eqBandNumber, boolean isDeviceUpdate);
}
