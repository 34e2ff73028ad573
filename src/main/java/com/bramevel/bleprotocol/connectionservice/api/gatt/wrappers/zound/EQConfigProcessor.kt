/*
 * Validates and converts equalizer payloads between raw bytes and EQConfig. Incoming data must be
 * 5 or 8 bytes, each unsigned value in 0..10, except that indices 1 to 3 may also hold 255;
 * anything else decodes as an all-zero config. Only the first five bytes become EQConfig fields,
 * and encoding writes those five fields back, padding to eight bytes with zeros when the extended
 * schema is requested.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import timber.log.Timber

object EQConfigProcessor {
    private const val SHORT_LENGTH = 5
    private const val FULL_LENGTH = 8

    private fun ByteArray.isByteArrayValid(): Boolean {
        // Widens each byte to unsigned 0..255 so 0xFF reads as 255 and can match the reserved
        // value.
        val data = IntArray(this.size) { this[it].toInt() and 0xFF }

        return isValidEqData(data = data)
    }

    private fun isValidEqData(data: IntArray): Boolean {
        return when {
            data.isEmpty() -> {
                false.also {
                    Timber.d("isDataValid: data is empty")
                }
            }

            data.size == FULL_LENGTH || data.size == SHORT_LENGTH -> {
                val allowed = 0..10
                val reservedBands = 1..3
                val reservedValue = 255

                // Values above the allowed range are only accepted as the reserved value on reserved bands
                (data).forEachIndexed { index, value ->
                    if (value < allowed.first ||
                        (value > allowed.last && (index !in reservedBands || value != reservedValue))
                    ) {
                        // Example: the five bytes [3, 255, 2, 4, 11] fail at index 4, because 11
                        // exceeds 10 and index 4 is not a reserved band.
                        return false.also {
                            Timber.d("isDataValid: value at index: $index is not valid: $value")
                        }
                    }
                }

                true
            }

            else -> false.also {
                Timber.d("isDataValid: data length is not valid: ${data.size}")
            }
        }
    }

    fun byteArrayToEqConfig(data: ByteArray): EQConfig {
        return if (data.isByteArrayValid()) {
            EQConfig(
                data[0].toInt() and 0xFF,
                data[1].toInt() and 0xFF,
                data[2].toInt() and 0xFF,
                data[3].toInt() and 0xFF,
                data[4].toInt() and 0xFF,
            )
        } else {
            Timber.d("byteArrayToEQConfig: data not valid, return empty array")
            // Rejected input yields zeros rather than an exception, so it decodes the same as a
            // genuine all-zero payload.
            EQConfig(0, 0, 0, 0, 0)
        }
    }

    fun eqConfigToByteArray(eqConfig: EQConfig, isExtendedSchema: Boolean): ByteArray {
        val eqByteArray = if (isExtendedSchema) {
            ByteArray(FULL_LENGTH)
        } else {
            ByteArray(SHORT_LENGTH)
        }

        // toByte keeps the low eight bits, and the field values are not range-checked before
        // writing.
        eqByteArray[0] = eqConfig.bassValue.toByte()
        eqByteArray[1] = eqConfig.lowValue.toByte()
        eqByteArray[2] = eqConfig.midValue.toByte()
        eqByteArray[3] = eqConfig.upperValue.toByte()
        eqByteArray[4] = eqConfig.trebleValue.toByte()

        if (isExtendedSchema) {
            eqByteArray[5] = 0
            eqByteArray[6] = 0
            eqByteArray[7] = 0
        }

        return eqByteArray
    }
}
