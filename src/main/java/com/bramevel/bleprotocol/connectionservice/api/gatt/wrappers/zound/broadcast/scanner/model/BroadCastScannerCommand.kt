/*
 * Enumerates six scanner command codes from 0x00 to 0x05, each usable wherever the imported
 * BroadcastItem type, aliased here as BroadcastCommand, is expected.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem as BroadcastCommand

enum class BroadCastScannerCommand(val byte: Byte) : BroadcastCommand {
    STATUS(0x00),
    SCAN(0x01),
    SYNC(0x02),
    STOP_SCANNING(0x03),
    PLAY(0x04),
    STOP_PLAYING(0x05),
    ;

    companion object {
        /**
         * Searches values() in order, so an unmatched byte such as 0x06 raises
         * IllegalStateException.
         */
        fun fromByte(code: Byte): BroadCastScannerCommand =
            values().firstOrNull { it.byte == code }
                ?: error("Unknown BroadCastScannerCommand value: $code")
    }
}
