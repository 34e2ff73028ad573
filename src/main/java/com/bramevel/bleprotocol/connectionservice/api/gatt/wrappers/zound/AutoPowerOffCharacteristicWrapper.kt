/*
 * Converts the auto power off characteristic between a single byte and a UShort; decode and encode
 * only delegate to the public parse and encode helpers.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * AutoPowerOffCharacteristicWrapper is a wrapper to handle the auto power off Characteristic.
 * see [com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic]
 */

class AutoPowerOffCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<UShort>(BLECharacteristic.AUTO_POWER_OFF, gattHandler) {
    companion object {
        private const val PAYLOAD_LENGTH = 1
    }

    override fun decode(data: ByteArray): UShort = parseAutoPowerOff(data)

    override fun encode(data: UShort): ByteArray {
        return encodeAutoPowerOff(data)
    }

    /**
     * Reads only the first byte as unsigned, so 0xFF gives 255 rather than -1; an empty payload
     * yields 0.
     */
    fun parseAutoPowerOff(data: ByteArray): UShort {
        return if (data.count() >= PAYLOAD_LENGTH) {
            data[0].toUByte().toUShort()
        } else {
            0u
        }
    }

    /**
     * Keeps only the low eight bits, so 300 encodes as 44.
     */
    fun encodeAutoPowerOff(value: UShort) = byteArrayOf(value.toByte())
}
