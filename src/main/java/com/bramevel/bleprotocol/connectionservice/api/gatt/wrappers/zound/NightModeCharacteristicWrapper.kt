/*
 * Maps the night mode characteristic to a Boolean. Writes are a single byte, 1 for on and 0 for
 * off, and reads look only at the first byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * A wrapper class that manages the communication with Night Mode characteristic.
 * This characteristic allows reading and writing night mode.
 */
class NightModeCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<Boolean>(BLECharacteristic.NIGHT_MODE, gattHandler) {

    override fun encode(data: Boolean): ByteArray = encodeEnabled(data)
    /**
     * An empty payload, or a first byte other than 1, reads as off; trailing bytes are ignored.
     */
    override fun decode(data: ByteArray): Boolean = data.isNotEmpty() && data[0] == NIGHT_MODE_ACTIVE

    /**
     * encode delegates here, so both paths produce the same one-byte array.
     */
    fun encodeEnabled(enabled: Boolean) = byteArrayOf(if (enabled) {
        NIGHT_MODE_ACTIVE
    } else {
        NIGHT_MODE_NOT_ACTIVE
    })

    companion object {
        private const val NIGHT_MODE_ACTIVE: Byte = 0x01
        private const val NIGHT_MODE_NOT_ACTIVE: Byte = 0x00
    }
}
