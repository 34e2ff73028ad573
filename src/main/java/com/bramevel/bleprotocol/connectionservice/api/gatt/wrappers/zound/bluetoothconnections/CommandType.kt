/*
 * Command codes sent as the first byte of each frame on the connection control characteristic, and
 * read back from that first byte of each answer.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections

enum class CommandType(val byteValue: Byte) {
    LIST(0x01),
    QUERY(0x02),
    REMOVE(0x03),
    DISCONNECT(0x04),
    CONNECT(0x05),
    @Suppress("unused")
    REORDER(0x06),
    UNDEFINED(0x00);

    companion object{
        /**
         * Map byte to command enum.
         */
        fun fromByte(byte: Byte): CommandType {
            // Unknown bytes map to UNDEFINED, which handleCommand ignores.
            return CommandType.values().firstOrNull { it.byteValue == byte } ?: UNDEFINED
        }
    }
}
