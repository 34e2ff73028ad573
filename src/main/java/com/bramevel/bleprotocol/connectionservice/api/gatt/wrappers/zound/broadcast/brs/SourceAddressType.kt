/*
 * Maps the address type byte to public or random, and fromByte returns null for any other byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.brs

enum class SourceAddressType(val byte: Byte) {
    PUBLIC_ADDRESS(0x00),
    RANDOM_ADDRESS(0x01);

    companion object {
        fun fromByte(byte: Byte): SourceAddressType? {
            return values().firstOrNull { it.byte == byte }
        }
    }
}
