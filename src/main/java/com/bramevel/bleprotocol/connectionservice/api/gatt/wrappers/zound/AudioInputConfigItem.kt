/*
 * Names five input settings and packs a list of them into a bitmask, setting bit ordinal for each
 * item, then turns it into bytes via shortToBytes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.shortToBytes

enum class AudioInputConfigItem {
    INPUT_LEVEL,
    INPUT_EFFECT,
    INPUT_EFFECT_ADJUSTMENT,
    GAIN_STATUS,
    DOWN_MIXING;

    companion object {
        fun toBytes(list: List<AudioInputConfigItem> = AudioInputConfigItem.values().toList()): ByteArray {
            // The default list of all five items sums 1+2+4+8+16 = 31.
            return list.fold(0) { acc, curr ->
                    val value = 1 shl curr.ordinal
                    acc + value
                }.toShort().shortToBytes()
        }
    }
}
