/*
 * Binds the solar data BLE characteristic to the base wrapper and turns its raw bytes into
 * SolarData through SolarDataParser.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class SolarDataCharacteristic constructor(
    gattHandler: GattHandler
) :
    BaseCharacteristicWrapper<SolarData>(BLECharacteristic.SOLAR_DATA, gattHandler) {
    /**
     * A malformed payload yields zero values rather than an error.
     */
    override fun decode(data: ByteArray): SolarData = SolarDataParser.parse(data)
}
