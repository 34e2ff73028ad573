/*
 * Keeps a fixed set of the two BLE device types NICKS_S and NICKS_M, built once when the class
 * loads.
 */
package com.bramevel.marshallbt.manager.discovery.adapter.ble;

import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class BleSupportedDeviceTypes {

    @NotNull
    private static final Set<BLEDevice.Type> SUPPORTED_TYPES = SetsKt.setOf(new BLEDevice.Type[]{
            BLEDevice.Type.NICKS_S,
            BLEDevice.Type.NICKS_M
    });

    /**
     * Returns the same set instance on every call; no copy is made.
     */
    @NotNull
    public static final Set<BLEDevice.Type> getSupportedTypes() {
        return SUPPORTED_TYPES;
    }
}
