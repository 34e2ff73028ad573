package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.byteToArrayCoerced

/**
 * A wrapper class that manages the communication with Led Intensity characteristic.
 * This characteristic allows reading the current value of Led Intensity and writing a new one.
 */
class LedIntensityCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<Int>(BLECharacteristic.LED_INTENSITY, gattHandler) {

    /**
     * toUByte keeps only the low 8 bits, so 300 becomes 44 and -1 becomes 255.
     */
    override fun encode(data: Int): ByteArray = encodeIntensity(data)

    /**
     * Reads the first byte as unsigned, giving 0 to 255. An empty payload decodes as 0.
     */
    override fun decode(data: ByteArray): Int = if (data.isNotEmpty()) data[0].toUByte().toInt() else 0

    /**
     * Return byte array representing the intensity level value to write on a BLE characteristic
     *
     * @param intensity the new level value to write.
     * @return a byte array containing the correspondent binary representation for the input
     * intensity level to use when writing on a BLE characteristic.
     */
    fun encodeIntensity(intensity: Int) = intensity.toUByte().byteToArrayCoerced()
}
