/*
 * Maps sync status bytes 0x00 to 0x03 onto four sync states.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

enum class BroadcastSyncStatus(val byte: Byte) {
    NOT_SYNCED(0x00),
    SYNCED(0x01),
    SYNC_STARTED(0x02),
    RE_SYNCING(0x03);

    companion object {
        /**
         * An unknown byte such as 0x07 falls back to NOT_SYNCED instead of throwing an exception.
         */
        fun fromByte(code: Byte): BroadcastSyncStatus =
            values().firstOrNull { it.byte == code } ?: NOT_SYNCED
    }
}
