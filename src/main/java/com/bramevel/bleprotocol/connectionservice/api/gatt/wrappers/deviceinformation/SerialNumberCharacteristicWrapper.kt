/*
 * Wraps the serial number characteristic and decodes its raw bytes into a String.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.deviceinformation

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class SerialNumberCharacteristicWrapper(
    private val gattHandler: GattHandler
): BaseCharacteristicWrapper<String>(
    gattHandler.characteristics[BLECharacteristic.SERIAL_NUMBER.uuid],
    gattHandler
) {

    /**
     * Decodes the bytes as UTF-8 text with no trimming. An empty array gives "", and bytes 0x31
     * 0x32 give "12".
     */
    override fun processNotifyValue(data: ByteArray): String {
        return if(data.isNotEmpty()) String(data) else ""
    }
}
