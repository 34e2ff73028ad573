/*
 * Maps each address type to its wire byte, PUBLIC 0 and RANDOM 1; fromByte reverses this and
 * throws IllegalStateException for any other byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model

enum class AddressType(val byte: Byte) {
    PUBLIC(0.toByte()),
    RANDOM(1.toByte());

    companion object {
        fun fromByte(b: Byte): AddressType {
            return values().firstOrNull { it.byte == b } ?: throw IllegalStateException("Unknown AddressType value: $b")
        }
    }
}
