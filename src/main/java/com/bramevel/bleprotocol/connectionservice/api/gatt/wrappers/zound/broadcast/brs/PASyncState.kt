/*
 * Maps the periodic advertising sync byte of a receive state to a named state, and fromByte
 * returns null outside 0x00 to 0x04.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.brs

enum class PASyncState(val byte: Byte) {
    NOT_SYNCHRONIZED(0x00),
    SYNC_INFO_REQUEST(0x01),
    SYNCHRONIZED_PA(0x02),
    FAILED_TO_SYNCHRONIZE(0x03),
    NO_PAST(0x04);

    companion object {
        fun fromByte(byte: Byte): PASyncState? {
            return values().firstOrNull { it.byte == byte }
        }
    }
}
