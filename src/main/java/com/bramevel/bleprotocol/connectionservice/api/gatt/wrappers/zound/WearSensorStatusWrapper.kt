/*
 * Decodes the wear sensor status characteristic from the first byte's bit flags into a sensor
 * count and the right and left on-ear states.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class WearSensorStatusWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<WearSensorStatus>(BLECharacteristic.WEAR_SENSOR_STATUS, gattHandler) {

    /**
     * True only when every bit of flag is set.
     */
    private fun Int.hasFlag(flag: Int) = (this and flag) == flag

    override fun decode(data: ByteArray): WearSensorStatus {
        // Bytes after the first are ignored, and an empty array throws
        // ArrayIndexOutOfBoundsException here.
        val flags = data[0].toInt() and 0xFF
        return WearSensorStatus(
            flags and WearSensorStatusItem.SENSORS_NBR.mask,
            flags.hasFlag(WearSensorStatusItem.RIGHT_SENSOR_ON_EAR.mask),
            flags.hasFlag(WearSensorStatusItem.LEFT_SENSOR_ON_EAR.mask)
        )
    }
}
