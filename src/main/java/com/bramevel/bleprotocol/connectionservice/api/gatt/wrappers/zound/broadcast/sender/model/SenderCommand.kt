/*
 * Builds the byte payloads written to the broadcast sender. Each subtype fixes its
 * BroadcastSenderCommand and serializes itself in three parts: the command's ordinal as one byte,
 * then the IncludedData marker for the fields it carries, then the field values. Because ordinals
 * are sent as bytes, reordering the BroadcastSenderCommand or BTMode constants changes what goes
 * on the wire.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.booleanToByte
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.toUtf8Bytes

/**
 * Sealed items class keeping data for sender side commands.
 */
sealed class SenderCommand(val command: BroadcastSenderCommand) : BroadcastItem {

    /**
     * Serializes the command into the bytes written to the device.
     */
    abstract fun toBytes(): ByteArray

    data class EnableSourceMode(val enable: Boolean) :
        SenderCommand(BroadcastSenderCommand.ENABLE_SOURCE_MODE) {

        override fun toBytes(): ByteArray {
            // The frame here is the ordinal, then the BROADCASTING marker, then the enable flag
            // converted by booleanToByte.
            return byteArrayOf(command.ordinal.toByte()) +
                IncludedData.encodeItem(IncludedData.BROADCASTING) +
                enable.booleanToByte()
        }
    }

    data class UpdateBroadcastName(val broadcastName: String) :
        SenderCommand(BroadcastSenderCommand.UPDATE_BROADCAST_NAME) {
        override fun toBytes(): ByteArray {
            return byteArrayOf(command.ordinal.toByte()) +
                IncludedData.encodeItem(IncludedData.BROADCAST_NAME) +
                broadcastName.toUtf8Bytes()
        }
    }

    /**
     * Broadcast code.
     * @param code The broadcast code as a string.
     */
    data class UpdateBroadcastCode(val encrypted: Boolean, val code: String) :
        SenderCommand(BroadcastSenderCommand.UPDATE_BROADCAST_CODE) {
        override fun toBytes(): ByteArray {
            // The limit counts UTF-8 bytes rather than characters, so eight two-byte characters
            // already reach 16. A longer code throws IllegalStateException through error().
            if (code.toUtf8Bytes().size > MAX_CODE_LENGTH) {
                error("Broadcast code max length is 16!")
            }
            val broadcastCode = code.toUtf8Bytes()
            // Zero bytes pad the code to a fixed 16 bytes, so a 5-byte code gets 11 zeros after
            // it.
            val unusedDigits = ByteArray(MAX_CODE_LENGTH - broadcastCode.size)
            // The encryption flag is written before the padded code.
            return byteArrayOf(command.ordinal.toByte()) +
                IncludedData.encodeItems(IncludedData.BROADCAST_CODE, IncludedData.ENCRYPTION) +
                encrypted.booleanToByte() +
                broadcastCode +
                unusedDigits
        }
    }

    data class SetupBTMode(val mode: BTMode) :
        SenderCommand(BroadcastSenderCommand.SETUP_BT_MODE) {
        override fun toBytes(): ByteArray {
            // The mode is sent as its BTMode ordinal.
            return byteArrayOf(command.ordinal.toByte()) +
                IncludedData.encodeItem(IncludedData.MODE) +
                mode.ordinal.toByte()
        }
    }

    companion object {
        /**
         * Fixed byte width of the code field in UpdateBroadcastCode.
         */
        private const val MAX_CODE_LENGTH = 16
    }
}
