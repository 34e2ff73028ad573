/*
 * Callback contract for GATT link events: connection state, MTU and connection-parameter changes,
 * characteristic changes and writes, signal strength, errors and service discovery.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface GattListener {
    void onCleared();

    void onStateChanged(String state);

    void onConnected(BluetoothGatt gatt);

    void onDisconnected(BluetoothGatt gatt);

    void onFailed(BluetoothGatt gatt, String errorMessage, int errorCode);

    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);

    void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency);

    void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    /**
     * GattListenerManager passes both writeOK and status through unchanged to each registered
     * listener.
     */
    void onCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean writeOK, int status);

    void onRemoteRssi(BluetoothGatt gatt, int rssi);

    void onError(BluetoothGatt gatt, String error, int errorCode);

    void onServicesDiscovered(BluetoothGatt gatt);
}
