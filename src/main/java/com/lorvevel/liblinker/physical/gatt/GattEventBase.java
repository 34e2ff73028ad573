/*
 * Shared base holding the BluetoothGatt handle that each subclass constructor assigns.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class GattEventBase {

    protected BluetoothGatt gatt;

    public final BluetoothGatt getGatt() {
        return gatt;
    }
}
