/*
 * Maps scanner status bytes onto IDLE (0x00) or SCANNING (0x01), and fromByte throws
 * IllegalStateException on any other byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

enum class BroadcastScannerStatus(val byte: Byte) {
    IDLE(0x00), SCANNING(0x01);

    companion object {
        fun fromByte(code: Byte): BroadcastScannerStatus =
            values().firstOrNull { it.byte == code }
                ?: error("Unknown BroadcastScannerStatus value: $code")
    }
}
