/*
 * Receives the complete current device list on each report, including devices already reported.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;

import java.util.List;

public interface SpeakerDiscoveryListener {
    void onDevicesFound(@NonNull List<BaseDevice> devices);
}
