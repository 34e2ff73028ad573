package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ConnectionDeviceInfo

/**
 * Data class representing information about a Bluetooth device
 */
data class BtDeviceInfo(
    val deviceId: Int,
    val deviceMacAddress: String,
    val deviceName: String,
    val deviceState: BtConnectionState
) {
    companion object {
        /**
         * Creates from FWK device
         */
        fun fromDevice(device: ConnectionDeviceInfo): BtDeviceInfo {
            // Copies fields one to one; only the status is translated, through
            // BtConnectionState.fromConnectionStatus.
            return BtDeviceInfo(
                deviceId = device.id,
                deviceMacAddress = device.macAddress,
                deviceName = device.name,
                deviceState = BtConnectionState.fromConnectionStatus(device.connectionStatus)
            )
        }
    }
}
