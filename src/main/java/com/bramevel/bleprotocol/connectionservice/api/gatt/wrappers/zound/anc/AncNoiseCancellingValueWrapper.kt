/*
 * Converts the noise cancelling level between a one-byte characteristic payload and an Int from 0
 * to 100. decode and encode override the base wrapper, which receives the characteristic, the GATT
 * handler and a sampling window of 300.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class AncNoiseCancellingValueWrapper(gattHandler: GattHandler)
    : BaseCharacteristicWrapper<Int>(
        BLECharacteristic.ANC_NOISE_CANCELLING_VALUE,
        gattHandler,
        samplingWindow = ANC_NOISE_CANCELLING_SAMPLING
    ) {

    override fun decode(data: ByteArray): Int {
        // A rejected payload decodes to ANC_NOISE_CANCELLING_ERROR_VALUE (-1), which lies outside
        // the valid 0..100 range.
        if (isDataValid(data)) {
            return ANC_NOISE_CANCELLING_ERROR_VALUE
        }
        val value = data[0]
        return value.toInt()
    }
    
    /**
     * Returns true when the payload must be rejected: it is empty, longer than one byte, or out of
     * range.
     */
    private fun isDataValid(data: ByteArray): Boolean {
        return data.isEmpty() ||
                data.size > ANC_NOISE_CANCELLING_DATA_SIZE ||
                isDataOutOfScope(data)
    }

    /**
     * data[0] is a signed Byte, so a raw 0x80 reads as -128 and fails the lower bound; only 0..100
     * passes.
     */
    private fun isDataOutOfScope(data: ByteArray) =
        data[0] > ANC_NOISE_CANCELLING_MAX_VALUE ||
                data[0] < ANC_NOISE_CANCELLING_MIN_VALUE

    /**
     * A level outside 0..100 encodes to an empty array, e.g. 101 gives byteArrayOf().
     */
    override fun encode(data: Int): ByteArray {
        return if (data in ANC_NOISE_CANCELLING_MIN_VALUE..ANC_NOISE_CANCELLING_MAX_VALUE)
                byteArrayOf(data.toByte())
            else
                byteArrayOf()
    }
}
