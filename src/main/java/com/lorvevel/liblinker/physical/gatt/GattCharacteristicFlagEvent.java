/*
 * Carries a BluetoothGatt, a characteristic and a boolean notify flag together. The constructor
 * sets the inherited gatt field and both fields of its own, which have getters but no setters.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class GattCharacteristicFlagEvent extends GattEventBase {

    private BluetoothGattCharacteristic characteristic;

    private boolean notify;

    public GattCharacteristicFlagEvent(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean notify) {
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.notify = notify;
    }

    public final BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public final boolean isNotify() {
        return notify;
    }
}
