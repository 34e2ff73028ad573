// Replacement of the vendor SDK's descriptor-write payload of a GATT task (missing from the tree).
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

class WriteDescriptorData extends GattEventBase {
    private final BluetoothGattCharacteristic characteristic;
    private final UUID descriptorUuid;
    private final byte[] value;

    WriteDescriptorData(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, UUID descriptorUuid, byte[] value) {
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.descriptorUuid = descriptorUuid;
        this.value = value;
    }

    final BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    final UUID getDescriptorUuid() {
        return descriptorUuid;
    }

    final byte[] getValue() {
        return value;
    }
}
