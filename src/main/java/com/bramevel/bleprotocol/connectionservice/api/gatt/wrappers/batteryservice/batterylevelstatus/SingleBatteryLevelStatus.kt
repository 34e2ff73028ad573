package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus

/**
 * Battery level status backed by a single set of status data.
 */
data class SingleBatteryLevelStatus(
        val data: BatteryLevelStatusData
) : BatteryLevelStatus() {
    override fun isBatteryPresent(): Boolean {
        return data.batteryPresent
    }

    override fun isWiredPowerSourceConnected(): Boolean {
        return data.wiredPowerSourceConnected
    }

    /**
     * This is true only when the charge-state field parsed as exactly 1. Wireless power and charge
     * level are not exposed through this interface.
     */
    override fun isBatteryCharging(): Boolean {
        return data.batteryChargeState
    }
}
