/*
 * Decodes a seven-byte solar payload into capacity and energy floats, each sent as a power-of-ten
 * exponent byte plus a big-endian 16-bit mantissa.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

import connectionutil.MacAddressUtils
import connectionutil.readBeShort
import kotlin.math.pow
import timber.log.Timber

object SolarDataParser {
    private fun isValidPacket(bytes: ByteArray): Boolean {
        // Requires exactly 7 bytes with byte 0 set to zero: a marker, then exponent/mantissa
        // triples at offsets 1 and 4.
        return bytes.size == 7 && bytes[0] == 0x00.toByte()
    }

    @JvmStatic
    fun parse(bytes: ByteArray): SolarData {
        if (isValidPacket(bytes)) {
            Timber.d("Got solar data bytes: " + MacAddressUtils.toHexString(bytes))

            val solarCapacityDecimal = bytes[1]
            val solarCapacityTensFraction = readBeShort(bytes, 2)
            // The exponent byte is signed, so 0xFF (-1) with mantissa 1234 gives 1234 × 0.1 =
            // 123.4.
            val solarCapacity = solarCapacityTensFraction.toFloat() * 10.0.pow(solarCapacityDecimal.toInt()).toFloat()

            val solarEnergyDecimal = bytes[4]
            val solarEnergyTensFraction = readBeShort(bytes, 5)
            val solarEnergy = solarEnergyTensFraction.toFloat() * 10.0.pow(solarEnergyDecimal.toInt()).toFloat()

            val data = SolarData(solarCapacity, solarEnergy)

            Timber.i("Solar data: drain exp = $solarCapacityDecimal, raw drain = $solarCapacityTensFraction, drain = $solarCapacity")
            Timber.i("Solar data: gain exp = $solarEnergyDecimal, raw gain = $solarEnergyTensFraction, gain = $solarEnergy")

            return data
        }
        // A packet that fails the check decodes as zero capacity and zero energy.
        return SolarData(0f, 0f)
    }
}
