/*
 * Pairs a device id with a command type, compared by value.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections

data class ErrorStatus(
    val deviceId: Int,
    val commandType: CommandType
)
