/*
 * Maps the one-byte address type code to PUBLIC or RANDOM, and fromByte throws
 * IllegalStateException for any other code.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

enum class AddressType(val byte: Byte) {
    PUBLIC(0x00), RANDOM(0x01);

    companion object {
        fun fromByte(code: Byte): AddressType =
            values().firstOrNull { it.byte == code }
                ?: error("Unknown AddressType value: $code")
    }
}
