/*
 * Builds a bitmask by summing 1 shl ordinal for each item, so both items give 3. Because it sums
 * rather than ORs, duplicates carry into higher bits.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.intToBytes

enum class AudioConfigItem {
    SIDE_SIGNAL_ADJUSTMENT,
    LOUDNESS;

    companion object {
        fun toBitmask(list: List<AudioConfigItem> = values().toList()): ByteArray =
            list.sumBy { item -> 1.shl(item.ordinal) }.intToBytes()
    }
}
