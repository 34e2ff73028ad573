/*
 * Builds the byte messages sent to a broadcast scanner. Each subclass fixes a
 * BroadCastScannerCommand and implements encode(), which starts with that command's byte. Most
 * messages then add an IncludedData section that names the fields to follow, and then those
 * fields. Sync sends address type, MAC, SID and an optional code. StartScan sends a one-byte
 * timeout. Play, StopPlaying and StopScan send an empty section, and Status sends the command byte
 * alone.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.byteToArray
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.toUtf8Bytes

public sealed class ScannerMessage(public val command: BroadCastScannerCommand) : BroadcastItem {

    public companion object {
        /**
         * Fixed width of the code field. The length byte written before the code is always this
         * value, not the code's real length.
         */
        private const val BROADCAST_CODE_LENGTH = 16
    }

    public abstract fun encode(): ByteArray

    public data class Sync(
        public val addressType: AddressType,
        public val macAddress: MacAddress,
        public val advertisingSID: AdvertisingSidBle,
        public val broadcastCode: BroadcastCodeBle? = null
    ) : ScannerMessage(BroadCastScannerCommand.SYNC) {

        // Length-prefixed code, zero-padded to BROADCAST_CODE_LENGTH bytes; empty when there is no code
        private fun padBroadcastCode(code: BroadcastCodeBle?): ByteArray {
            return code?.let {
                val uTF8 = code.value.toUtf8Bytes()
                // Example: a 3-byte code gives padSize 13, so the field is 1 + 16 = 17 bytes. A
                // code over 16 UTF-8 bytes makes padSize negative, and ByteArray then throws.
                val padSize = BROADCAST_CODE_LENGTH - uTF8.size
                val padArray = ByteArray(padSize)
                for (index in 0 until padSize) {
                    padArray[index] = 0 //always pad with 0s
                }

                val unpadded = uTF8.plus(padArray)
                byteArrayOf(BROADCAST_CODE_LENGTH.toByte()).plus(unpadded)
            } ?: byteArrayOf()
        }

        override fun encode(): ByteArray {
            // listOfNotNull drops the code flag when there is no code, so the flags match
            // padBroadcastCode returning an empty array.
            val toInclude = listOfNotNull(
                IncludedData.ADDRESS_TYPE, IncludedData.BROADCAST_MAC_ADDRESS,
                IncludedData.ADVERTISING_SID,
                broadcastCode?.let { IncludedData.BROADCAST_CODE }
            )
            // Fields follow in the same order as the flags above. toByte keeps only the low 8 bits
            // of the SID.
            return byteArrayOf(command.byte).plus(IncludedData.encodeList(toInclude)).plus(addressType.byte)
                .plus(this.macAddress.value).plus(advertisingSID.value.toByte()).plus(
                    padBroadcastCode(broadcastCode)
                )
        }
    }

    public object PlayCommand : ScannerMessage(BroadCastScannerCommand.PLAY) {
        override fun encode(): ByteArray {
            return command.byte.byteToArray().plus(IncludedData.encodeList(emptyList()))
        }
        override fun toString(): String {
            return "Play"
        }
    }

    public object StopPlayingCommand : ScannerMessage(BroadCastScannerCommand.STOP_PLAYING) {
        override fun encode(): ByteArray {
            return command.byte.byteToArray().plus(IncludedData.encodeList(emptyList()))
        }
        override fun toString(): String {
            return "StopPlaying"
        }
    }

    public object StatusCommand : ScannerMessage(BroadCastScannerCommand.STATUS) {
        override fun encode(): ByteArray {
            // No IncludedData section follows, so this message is a single byte.
            return command.byte.byteToArray()
        }
    }

    public data class StartScan(
        public val timeoutInSeconds: Long = 5
    ) : ScannerMessage(BroadCastScannerCommand.SCAN) {
        override fun encode(): ByteArray {
            // Only the low 8 bits of the timeout are sent. For example, 300 seconds goes out as
            // 44, and the default of 5 goes out as 5.
            return byteArrayOf(command.byte)
                .plus(IncludedData.encodeItem(IncludedData.TIMEOUT))
                .plus(timeoutInSeconds.toByte())
        }
    }

    public object StopScanCommand : ScannerMessage(BroadCastScannerCommand.STOP_SCANNING) {
        override fun encode(): ByteArray {
            return command.byte.byteToArray().plus(IncludedData.encodeList(emptyList()))
        }
        override fun toString(): String {
            return "Stop"
        }
    }

}
