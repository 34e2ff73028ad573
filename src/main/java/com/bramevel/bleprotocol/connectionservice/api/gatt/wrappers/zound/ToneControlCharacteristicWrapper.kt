/*
 * Converts the tone control characteristic between one raw byte and ToneControlValue: decode reads
 * the first byte as an unsigned code and looks it up, and encode writes the value's single byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class ToneControlCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<ToneControlValue>(
    characteristic = BLECharacteristic.TONE_CONTROL,
    gattHandler = gattHandler
) {
    override fun decode(data: ByteArray): ToneControlValue {
        // Masking with 0xFF keeps codes above 127 positive, so byte -1 is looked up as 255.
        val toneControlValue = data[0].toInt() and 0xFF
        // Unmatched codes are logged and become MARSHALL.
        val decodedToneControlValue = ToneControlValue.fromValue(toneControlValue) ?: run {
            val defaultValue = ToneControlValue.MARSHALL
            Timber.d("Received unexpected value: $toneControlValue, fallback to $defaultValue(${defaultValue.value})")
            defaultValue
        }

        return decodedToneControlValue
    }

    override fun encode(data: ToneControlValue): ByteArray {
        return byteArrayOf(data.toByte())
    }

}
