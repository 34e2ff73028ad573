/*
 * Binds the action-button configuration characteristic, found by UUID in the handler's
 * characteristic map, to ABConfig values. Both byte conversions are handed to ABConfigProcessor.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import android.bluetooth.BluetoothGattCharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * The map lookup can yield null when the characteristic is absent, so the base class receives a
 * nullable characteristic.
 */
class ABConfigCharacteristicWrapper(private val gattHandler: GattHandler) : BaseCharacteristicWrapper<ABConfig>(
    gattHandler.characteristics[BLECharacteristic.ACTION_BUTTON_CONFIGURATION.uuid] as BluetoothGattCharacteristic?,
    gattHandler
) {

    override fun processWriteValue(data: ABConfig): ByteArray {
        return ABConfigProcessor.abConfigDataToByteArray(data)
    }

    override fun processNotifyValue(data: ByteArray): ABConfig {
        return ABConfigProcessor.byteArrayToABConfig(data)
    }
}
