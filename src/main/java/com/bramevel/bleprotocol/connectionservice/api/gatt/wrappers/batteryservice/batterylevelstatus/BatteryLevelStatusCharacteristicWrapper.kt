/*
 * Turns raw bytes from the battery level status characteristic into a BatteryLevelStatus by
 * parsing them with BatteryLevelStatusDataProcessor and wrapping the result in a
 * SingleBatteryLevelStatus.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Wrapper for battery level status GATT service characteristic.
 */
class BatteryLevelStatusCharacteristicWrapper(
        gattHandler: GattHandler
) : BaseCharacteristicWrapper<BatteryLevelStatus>(BLECharacteristic.BATTERY_LEVEL_STATUS, gattHandler, false) {

    override fun decode(data: ByteArray): BatteryLevelStatus {
        // Short input does not throw here, because parse returns default all-false data instead.
        return SingleBatteryLevelStatus(BatteryLevelStatusDataProcessor.parse(data))
    }
}
