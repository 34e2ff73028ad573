/*
 * Converts the room placement characteristic between one raw byte and SoldaNo: decode masks the
 * first byte to 0–255 and looks it up, and encode writes the constant's value byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class SoldaNoCharacteristicWrapper(
    gattHandler: GattHandler
): BaseCharacteristicWrapper<SoldaNo>(
    characteristic = BLECharacteristic.ROOM_PLACEMENT,
    gattHandler = gattHandler
) {

    override fun decode(data: ByteArray): SoldaNo {

        val soldaNoValue = data[0].toInt() and 0xFF
        // Unknown codes, for example 6, are logged and replaced by CLOSE_EDGE_WALL, so decode
        // never returns null.
        val decodedSoldaNo = SoldaNo.fromValue(soldaNoValue) ?: run {
            val defaultValue = SoldaNo.CLOSE_EDGE_WALL
            Timber.d("Received unexpected value: $soldaNoValue, fallback to $defaultValue(${defaultValue.value})")
            defaultValue
        }

        return decodedSoldaNo
    }

    override fun encode(data: SoldaNo): ByteArray {
        return byteArrayOf(data.toByte())
    }
}
