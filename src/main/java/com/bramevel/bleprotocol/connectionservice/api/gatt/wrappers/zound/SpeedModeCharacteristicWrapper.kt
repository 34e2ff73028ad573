package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Wrapper for Speed Mode characteristic exposed by BLE device.
 * Responsible for data transformations between raw BLE message and corresponding domain models.
 */
internal class SpeedModeCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<Boolean>(
    characteristic = BLECharacteristic.SPEED_MODE,
    gattHandler = gattHandler
) {
    override fun encode(data: Boolean): ByteArray {
        // Writes a single byte: 1 for on and 0 for off.
        val byte = if (data) 1.toByte() else 0.toByte()
        return byteArrayOf(byte)
    }

    override fun decode(data: ByteArray): Boolean {
        // An empty payload reads as off, and only exactly 1 means on. A byte of 2 also reads as
        // off.
        return data.isNotEmpty() && (data[0] == 1.toByte())
    }

}
