package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus

/**
 * Battery level status read from the battery level status characteristic.
 */
sealed class BatteryLevelStatus {
    /**
     * For SingleBatteryLevelStatus, all three return false when the value was too short to parse.
     */
    abstract fun isBatteryPresent(): Boolean
    abstract fun isWiredPowerSourceConnected(): Boolean
    abstract fun isBatteryCharging(): Boolean
}
