package com.bramevel.marshallbt.model.discovery.adapter.mock;

import com.bramevel.marshallbt.model.device.BaseDevice;

import java.util.List;

/**
 * Listener for success actions of {@link MockDeviceDiscoveryAdapter}
 */
public interface ISpeakerDiscoveryListener {
    /**
     * When speakers were found, this method will be called with the list of all discovered speakers.
     *
     * @param devices List of discovered devices
     */
    void onSpeakersDiscovered(List<BaseDevice> devices);
}
