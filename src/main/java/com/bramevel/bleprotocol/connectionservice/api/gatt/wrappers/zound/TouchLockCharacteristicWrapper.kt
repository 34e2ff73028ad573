/*
 * Converts the touch lock characteristic between a Boolean and a one-byte payload and logs each
 * read and write; encode hands its work to encodeLock.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import connectionutil.MacAddressUtils
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class TouchLockCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<Boolean>(
    BLECharacteristic.TOUCH_LOCK,
    gattHandler
) {

    override fun encode(data: Boolean): ByteArray {
        return encodeLock(data)
    }

    override fun decode(data: ByteArray): Boolean {
        Timber.d("Read Touch Lock setting: ${MacAddressUtils.toHexString(data)}")
        // Reads true only for a single byte equal to 1; an empty payload, a longer payload or a
        // byte of 2 all read as false.
        return data.isNotEmpty() && data.size == PAYLOAD_LENGTH && data[0] == 1.toByte()
    }

    fun encodeLock(state: Boolean): ByteArray {
        Timber.d("Write Touch Lock setting: $state")
        return byteArrayOf(if (state) 1 else 0)
    }

    companion object {
        private const val PAYLOAD_LENGTH = 1
    }
}
