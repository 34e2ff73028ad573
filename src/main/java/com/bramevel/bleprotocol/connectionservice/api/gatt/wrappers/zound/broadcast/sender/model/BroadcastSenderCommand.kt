/*
 * Command codes, each carrying a wire byte, usable wherever a BroadcastItem is expected.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem

enum class BroadcastSenderCommand(val byte: Byte) : BroadcastItem {
    SETUP_BT_MODE(0x00),
    ENABLE_SOURCE_MODE(0x01),
    UPDATE_BROADCAST_NAME(0x02),
    UPDATE_BROADCAST_CODE(0x03),
    READ_COMMAND(0x04),
    STATUS(0x05);

    companion object {


        fun fromByte(b: Byte): BroadcastSenderCommand {
            // Matches on ordinal rather than the byte property; the two agree only because each
            // byte equals its position, so new or reordered constants must keep that.
            return values().firstOrNull { it.ordinal.toByte() == b } ?: throw IllegalStateException("Unknown BroadcastSenderCommand value: $b")
        }
    }
}
