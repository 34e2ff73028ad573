/*
 * Converts the volume characteristic between an Int and one byte; a negative value encodes to an
 * empty array, which decode maps back to INVALID_VOLUME.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Wrapper for <b>Volume</b> characteristic.
 *
 * Malformed data decodes to [INVALID_VOLUME]; a negative volume encodes to an empty array.
 */
class VolumeWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<Int>(BLECharacteristic.VOLUME, gattHandler) {

    companion object {
        const val MIN_VOLUME = 0
        const val MAX_VOLUME = 1
        const val INVALID_VOLUME = -1
    }

    private fun isInvalidData(data: ByteArray): Boolean {
        // Empty is checked first, so data[0] is read only when one byte exists; signed bytes 0x80
        // to 0xFF fail the check.
        return data.isEmpty() || data.size > 1 || data[0] < 0
    }

    override fun encode(data: Int): ByteArray =
        if (data < 0) ByteArray(0) else byteArrayOf(data.toByte())

    override fun decode(data: ByteArray): Int {
        if (isInvalidData(data)) {
            return INVALID_VOLUME
        }
        // For example [0x05] decodes as 5.
        return data[0].toInt()
    }
}
