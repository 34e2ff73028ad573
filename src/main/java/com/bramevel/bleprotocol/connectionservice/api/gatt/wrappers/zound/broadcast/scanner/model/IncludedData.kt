/*
 * Lists twelve data fields, each with a length that defaults to 1, and encodes a chosen set of
 * fields as a bitmask converted by shortToBytes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.shortToBytes

/**
 * Bit positions come from declaration order, so reordering the entries changes every encoded mask.
 */
enum class IncludedData(val length: Int = 1) {
    BROADCAST_ID(3),
    ADVERTISING_SID,
    BROADCAST_FEATURES,
    ADDRESS_TYPE,
    BROADCAST_MAC_ADDRESS(6),
    BROADCAST_NAME,
    TIMEOUT,
    STATUS,
    LENGTH,
    BROADCASTS_LIST,
    BASIC_AUDIO_ANNOUNCEMENT,
    BROADCAST_CODE;

    // Each entry sets the bit at its ordinal in a 16-bit mask
    companion object {
        /**
         * A single entry yields only its own bit, so TIMEOUT at ordinal 6 gives a mask of 64.
         */
        fun encodeItem(item: IncludedData): ByteArray {
            var mask = 0
            listOf(item).forEach { mask += 1 shl it.ordinal }
            return mask.toShort().shortToBytes()
        }

        /**
         * With no argument every entry is included, so ordinals 0 to 11 give a mask of 0x0FFF; a
         * duplicate entry adds its bit twice and carries into the next bit.
         */
        fun encodeList(list: List<IncludedData> = IncludedData.values().toList()): ByteArray {
            var mask = 0
            list.forEach { mask += 1 shl it.ordinal }
            return mask.toShort().shortToBytes()
        }

        /**
         * Builds the same mask as encodeList, so BROADCAST_ID and ADDRESS_TYPE (ordinals 0 and 3)
         * give 1 + 8 = 9.
         */
        fun encodeItems(vararg item: IncludedData): ByteArray {
            var mask = 0
            item.toList().forEach { mask += 1 shl it.ordinal }
            return mask.toShort().shortToBytes()
        }
    }
}
