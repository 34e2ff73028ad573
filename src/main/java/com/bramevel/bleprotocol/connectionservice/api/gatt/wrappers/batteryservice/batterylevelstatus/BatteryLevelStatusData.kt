/*
 * Holds the fields unpacked from the power state bits, and its all-false, all-zero defaults are
 * what parse returns for input under three bytes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus

data class BatteryLevelStatusData(
        val batteryPresent: Boolean = false,
        val wiredPowerSourceConnected: Boolean = false,
        val wirelessPowerSourceConnected: Boolean = false,
        val batteryChargeState: Boolean = false,
        val batteryChargeLevel: Int = 0,
        val chargingType: Int = 0,
        val chargingFaultReason: Int = 0
)
