/*
 * Called by MockSDK with the device whose volume changed and its new value.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;

public interface VolumeChangeListener {
    void onVolumeChanged(@NonNull BaseDevice baseDevice, int volume);
}
