/*
 * Wraps the model name characteristic and decodes its raw bytes into a String.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.deviceinformation

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class ModelNameCharacteristicWrapper(
    private val gattHandler: GattHandler
): BaseCharacteristicWrapper<String>(
    gattHandler.characteristics[BLECharacteristic.MODEL_NAME.uuid],
    gattHandler
) {

    /**
     * Decodes the bytes as UTF-8 text. An empty array gives "", and trailing padding bytes, if
     * present, stay in the result.
     */
    override fun processNotifyValue(data: ByteArray): String {
        return if(data.isNotEmpty()) String(data) else ""
    }
}
