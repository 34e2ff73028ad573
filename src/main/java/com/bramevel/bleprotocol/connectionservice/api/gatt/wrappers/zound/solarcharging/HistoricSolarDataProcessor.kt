/*
 * Decodes historic solar payload bodies into scaled numbers. parseConfig turns a 7-byte
 * configuration into a time offset, a time step and a sample exponent. decodeSamples splits a
 * sample-set body into 16-bit words and scales each one by ten to that exponent. It also reads a
 * charging flag from the top bit of each word. Exponent bytes are signed, so they can shrink
 * values as well as enlarge them.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

import connectionutil.MacAddressUtils
import connectionutil.isOdd
import connectionutil.readBeShort
import timber.log.Timber
import kotlin.math.pow

object HistoricSolarDataProcessor {

    /**
     * Config layout: byte 0 is the offset exponent and bytes 1–2 its value; byte 3 is the delta
     * exponent and bytes 4–5 its value; byte 6 is the sample exponent.
     */
    private const val TIME_OFFSET_START = 0
    private const val TIME_OFFSET_END = 1
    private const val TIME_DELTA_START = 3
    private const val TIME_DELTA_END = 4
    private const val EXPONENT_INDEX = 6

    /**
     * Worked example: exponent byte 0xFF (signed, -1) with value bytes 0x00 0x32 (50) gives 50 ×
     * 10^-1 = 5.0.
     */
    private fun decodeScaledValue(bs: ByteArray, exponentIndex: Int, valueIndex: Int): Double {
        val exponent = bs[exponentIndex]
        val rawNumber = readBeShort(bs, valueIndex)
        return scale(rawNumber.toInt(), exponent.toInt())
    }

    private const val CONFIG_LENGTH = 7

    @JvmStatic
    fun parseConfig(data: ByteArray, dataType: DataType): HistoricSolarDataConfig {
        // Only exactly 7 bytes are accepted; any other length throws IllegalArgumentException.
        if (!data.hasConfigSize())
            throw IllegalArgumentException("Historic solar data is invalid: ${MacAddressUtils.toHexString(data)}")

        val timeOffset: Double = decodeScaledValue(data, TIME_OFFSET_START, TIME_OFFSET_END)
        val timeDelta: Double = decodeScaledValue(data, TIME_DELTA_START, TIME_DELTA_END)
        val exponent: Int = data[EXPONENT_INDEX].toInt()
        return HistoricSolarDataConfig(
            type = dataType,
            timeOffset = timeOffset,
            timeDelta = timeDelta,
            exponent = exponent
        )
    }

    private const val CHARGING_FLAG: UShort = 0x8000U
    private const val VALUE_MASK: UShort = 0x7FFFU

    @JvmStatic
    fun decodeSamples(
        bs: ByteArray,
        config: HistoricSolarDataConfig
    ): List<HistoricSolarDataSample> {
        if (!bs.hasSamples())
            return emptyList()

        var bytes = bs
        // Truncate last byte to prevent edge-case overflow failure trying to read 2 in a row.
        if (isOdd(bs.size)){
            Timber.w("Byte array size is odd: ${bs.size}, reduce!")
            bytes = bs.copyOfRange(0, bs.size - 1)
        }

        val data = mutableListOf<HistoricSolarDataSample>()
        // All three types decode the same way, each word being one sample.
        when (config.type) {
            DataType.DRAIN, DataType.GAIN, DataType.BATTERY -> {
                var byteIndex = 0
                while (byteIndex < bytes.size) {
                    val number = readBeShort(bytes, byteIndex)
                    // Example: word 0x8064 gives value 0x0064 = 100 with the top bit set, so it
                    // counts as charging; with exponent -2 the value is 1.0.
                    val value = number and VALUE_MASK
                    val isCharging = (number and VALUE_MASK.inv()) == CHARGING_FLAG
                    data.add(HistoricSolarDataSample(
                        scale(value.toInt(), config.exponent),
                        isCharging
                    ))
                    byteIndex += UShort.SIZE_BYTES
                }
            }
        }
        return data
    }

    /**
     * The power of ten is kept in Double precision.
     */
    private fun scale(number: Number, exponent: Int): Double =
        number.toDouble() * 10.0.pow(exponent)

    private fun ByteArray.hasConfigSize() = size == CONFIG_LENGTH

    private fun ByteArray.hasSamples() = size != 0

    /**
     * Logs each value to four decimal places, marking the charging samples.
     */
    @JvmStatic
    fun logDataSet(dataSet: List<HistoricSolarDataSample>, config: HistoricSolarDataConfig) =
        Timber.i("Got this historic data set for ${config.type}: ${dataSet.joinToString {
            "${"%.4f".format(it.value)}${if (it.isCharging) " (charging)" else ""}"
        }}")
}
