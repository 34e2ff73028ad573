/*
 * Decodes the volume limit characteristic from a single byte, falling back to DEFAULT_LIMIT
 * whenever that byte is missing, extra or negative.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Wrapper for <b>Volume Limit</b> characteristic.
 *
 * Malformed data decodes to [DEFAULT_LIMIT].
 */
class VolumeLimitWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<Int>(BLECharacteristic.VOLUME_LIMIT, gattHandler) {

    companion object {
        const val DEFAULT_LIMIT = 10
        const val MIN_LIMIT = 0
        const val LIMIT_STEP = 1
    }

    private fun isInvalidData(data: ByteArray): Boolean {
        // Bytes are signed, so 0x80 to 0xFF count as negative and are rejected; 0x0C decodes as
        // 12, an empty or two-byte array as 10.
        return data.isEmpty() || data.size > 1 || data[0] < MIN_LIMIT
    }

    override fun decode(data: ByteArray): Int {
        if (isInvalidData(data)) {
            return DEFAULT_LIMIT
        }
        return data[0].toInt()
    }
}
