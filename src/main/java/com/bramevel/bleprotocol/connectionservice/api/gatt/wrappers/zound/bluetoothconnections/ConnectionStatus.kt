/*
 * Connection state taken from the last byte of a QUERY answer.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections

enum class ConnectionStatus(val byteValue: Byte) {
    DISCONNECTED(0x00),
    CONNECTED(0x01);

    companion object{
        fun fromByte(byte: Byte): ConnectionStatus {
            // Any byte other than 0x01 reads as DISCONNECTED.
            return ConnectionStatus.values().firstOrNull { it.byteValue == byte } ?: DISCONNECTED
        }
    }
}
