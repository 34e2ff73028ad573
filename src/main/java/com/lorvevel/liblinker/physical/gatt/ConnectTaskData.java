/*
 * Carries the device and attempt count for a GATT connect request; GattTask.createConnect wraps it
 * as the payload of a CONNECT task.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothDevice;

/**
 * Represents GATT connection configuration
 */
class ConnectTaskData extends GattEventBase {
    /**
     * Device to connect to
     */
    private BluetoothDevice device;
    private int attempts;

    public ConnectTaskData(final BluetoothDevice device) {
        this.device = device;
        // Without an explicit count, two attempts are assumed.
        attempts = 2;
    }

    public ConnectTaskData(final BluetoothDevice device, final int attempts) {
        this.device = device;
        this.attempts = attempts;
    }

    public final BluetoothDevice getDevice() {
        return device;
    }
    public final int getAttempts() { return attempts; }
}
