/*
 * Holds one device's id, MAC address, name and mutable connection status.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections

data class ConnectionDeviceInfo(
    val id: Int,
    val macAddress: String,
    val name: String,
    var connectionStatus: ConnectionStatus
)
