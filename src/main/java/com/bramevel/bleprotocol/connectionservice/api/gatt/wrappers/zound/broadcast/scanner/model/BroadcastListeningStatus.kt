/*
 * Maps listening status bytes 0x00 to 0x02 onto STOP, PLAYING or ERROR, and fromByte throws
 * IllegalStateException on any other byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

enum class BroadcastListeningStatus(val byte: Byte) {
    STOP(0x00), PLAYING(0x01), ERROR(0x02);

    companion object {
        fun fromByte(code: Byte): BroadcastListeningStatus =
            values().firstOrNull { it.byte == code }
                ?: error("Unknown BroadcastListeningStatus value: $code")
    }
}
