/*
 * Converts the volume characteristic between one raw byte and an Int, decoding notified bytes and
 * encoding values to write; the characteristic comes from the handler's map by the VOLUME UUID.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import android.bluetooth.BluetoothGattCharacteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

const val VOLUME_DATA_SIZE = 1
const val VOLUME_MIN_VALUE = 0
const val VOLUME_ERROR_VALUE = -1

class VolumeCharacteristicWrapper(
    val gattHandler: GattHandler
) : BaseCharacteristicWrapper<Int>(
    gattHandler.characteristics[BLECharacteristic.VOLUME.uuid] as BluetoothGattCharacteristic?,
    gattHandler
) {

    override fun processNotifyValue(data: ByteArray): Int {
        if (isDataInvalid(data)) return VOLUME_ERROR_VALUE
        return data[0].toInt()
    }

    /**
     * Byte is signed, so raw 0x80 to 0xFF reads negative and is rejected, as are empty or
     * multi-byte payloads.
     */
    private fun isDataInvalid(data: ByteArray): Boolean {
        return data.isEmpty() || data.size > VOLUME_DATA_SIZE || data[0] < VOLUME_MIN_VALUE
    }

    override fun processWriteValue(data: Int): ByteArray {
        // Negative volumes encode as an empty payload; toByte keeps only the low 8 bits, so 300
        // becomes 44.
        if (data < 0) return byteArrayOf()
        return byteArrayOf(data.toByte())
    }
}
