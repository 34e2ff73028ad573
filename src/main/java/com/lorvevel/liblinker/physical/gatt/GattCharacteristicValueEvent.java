/*
 * Bundles a BluetoothGatt, a characteristic and a byte array value. The array reference is stored
 * as given, so later changes to it by the caller show through getValue.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class GattCharacteristicValueEvent extends GattEventBase {

    private BluetoothGattCharacteristic characteristic;

    private byte[] value;

    public GattCharacteristicValueEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.value = value;
    }

    public final BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    /**
     * Returns the same array reference held since construction, not a copy.
     */
    public final byte[] getValue() {
        return value;
    }
}
