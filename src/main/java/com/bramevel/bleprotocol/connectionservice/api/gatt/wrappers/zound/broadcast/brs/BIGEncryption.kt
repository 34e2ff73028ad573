/*
 * Maps the encryption byte of a broadcast receive state to a named status, and fromByte returns
 * null for any unlisted byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.brs

enum class BIGEncryption(val byte: Byte) {
    NOT_ENCRYPTED(0x00),
    BROADCAST_CODE_REQUIRED(0x01),
    DECRYPTING(0x02),
    BAD_CODE(0x03);

    companion object {
        fun fromByte(byte: Byte): BIGEncryption? {
            return values().firstOrNull { it.byte == byte }
        }
    }
}
