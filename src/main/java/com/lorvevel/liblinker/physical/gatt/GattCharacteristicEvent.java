/*
 * Pairs a BluetoothGatt with one characteristic. The constructor fills the inherited gatt field,
 * so getGatt on the base class returns the same handle.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class GattCharacteristicEvent extends GattEventBase {

    private BluetoothGattCharacteristic characteristic;

    public GattCharacteristicEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        this.gatt = gatt;
        this.characteristic = characteristic;
    }

    public final BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }
}
