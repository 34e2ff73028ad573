/*
 * Decodes the battery preservation characteristic from the third byte of a payload of at least
 * three bytes into a BatteryPreservationValue, falling back to NONE on short or unrecognized data,
 * and encodes a value as one byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class BatteryPreservationCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<BatteryPreservationValue>(
        BLECharacteristic.BATTERY_PRESERVATION,
        gattHandler,
    ) {
    companion object {
        private const val PAYLOAD_LENGTH = 3
    }

    override fun decode(data: ByteArray): BatteryPreservationValue {
        // Payloads of fewer than three bytes are logged and reported as NONE instead of throwing.
        if (data.size < PAYLOAD_LENGTH) {
            return BatteryPreservationValue.NONE.also {
                Timber.d("Received invalid data. Data size: ${data.size}")
            }
        }

        // Masks to 0..255 so 0x80 is looked up as 128, not -128; bytes 0 and 1 are ignored.
        val byte = data[2].toInt() and 0xFF

        return BatteryPreservationValue.fromValue(byte)
            ?: BatteryPreservationValue.NONE.also {
                Timber.d("Received unexpected value: $byte, fallback to ${BatteryPreservationValue.NONE}(${BatteryPreservationValue.NONE.value})")
            }
    }

    override fun encode(data: BatteryPreservationValue) = byteArrayOf(
        data.toByte(),
    )
}
