/*
 * Payload of a SET_CONNECTION_PRIORITY task: the inherited gatt field plus the requested priority
 * value, stored without any check.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class ConnectionPriorityData extends GattEventBase {
    private int priority;

    public  ConnectionPriorityData(final BluetoothGatt gatt, final int value) {
        this.gatt = gatt;
        priority = value;
    }

    public final int getPriority() {
        return priority;
    }
}
