/*
 * Lists LE audio config flags, each stored as the bit at its ordinal, and converts between flag
 * lists or ordinals and that form.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.leadioconfig

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.byteToArray

enum class RenmeZoConfigData {
    LE_AUDIO_SUPPORT
    ;

    companion object {
        /**
         * With no argument, every entry's bit is set.
         */
        fun encode(list: List<RenmeZoConfigData> = values().toList()): ByteArray {
            // Each entry sets the bit at its ordinal
            var bitfield: Byte = 0
            // The bits are added rather than ORed, so a duplicate entry carries into the next bit:
            // two LE_AUDIO_SUPPORT entries give 2, not 1.
            list.forEach { bitfield = (bitfield + (1 shl it.ordinal)).toByte() }
            return bitfield.byteToArray()
        }

        /**
         * Returns null when no entry has that ordinal.
         */
        fun fromOrdinal(ordinal: Byte) = RenmeZoConfigData.values().find { it.ordinal.toByte() == ordinal }
    }
}
