package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ConnectionDeviceInfo

/**
 * Data class representing information about a Bluetooth device
 */
data class BtDeviceInfo(
    val id: Int,
    val macAddress: String,
    val name: String,
    val connectionState: BtConnectionState
) {
    companion object {
        /**
         * Creates from FWK device
         */
        fun fromDevice(device: ConnectionDeviceInfo): BtDeviceInfo {
            // Copies fields one to one; only the status is translated, through
            // BtConnectionState.fromConnectionStatus.
            return BtDeviceInfo(
                id = device.id,
                macAddress = device.macAddress,
                name = device.name,
                connectionState = BtConnectionState.fromConnectionStatus(device.connectionStatus)
            )
        }
    }
}
