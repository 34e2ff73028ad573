/*
 * Modes are encoded by ordinal, so declaration order fixes their bytes as 0 to 3; fromByte throws
 * IllegalStateException for any other byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model

enum class BTMode {
    CIS_SINK_MODE,
    BIS_SINK_MODE,
    CIS_SOURCE_MODE,
    BIS_SOURCE_MODE;

    companion object {
        fun fromByte(b: Byte): BTMode {
            return values().firstOrNull { it.ordinal.toByte() == b } ?: throw IllegalStateException("Unknown BTMode value: $b")
        }
    }
}
