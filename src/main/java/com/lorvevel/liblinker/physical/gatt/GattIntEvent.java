/*
 * Pairs a BluetoothGatt with one integer code, which getCode returns exactly as the constructor
 * received it.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class GattIntEvent extends GattEventBase {

    private int code;

    public GattIntEvent(BluetoothGatt gatt, int code) {
        this.gatt = gatt;
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
