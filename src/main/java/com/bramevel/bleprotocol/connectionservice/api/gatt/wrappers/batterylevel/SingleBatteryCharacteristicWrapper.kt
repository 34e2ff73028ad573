package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batterylevel

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Battery level of a device with a single battery, taken from the first byte of the value.
 */
class SingleBatteryCharacteristicWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<Int>(
    BLECharacteristic.BATTERY_LEVEL,
    gattHandler,
    samplingWindow = 0
) {

    /**
     * An empty value gives 0. toInt sign-extends, so bytes above 0x7F come out negative.
     */
    override fun decode(data: ByteArray): Int {
        return if (data.isNotEmpty()) {
            data[0].toInt()
        } else 0
    }

    /**
     * Any Int becomes an empty array, so writeValue sets an empty value.
     */
    override fun encode(data: Int) = byteArrayOf()

}
