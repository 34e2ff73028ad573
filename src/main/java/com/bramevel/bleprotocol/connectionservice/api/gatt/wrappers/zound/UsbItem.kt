/*
 * Each USB item owns the bit 1 shl ordinal. encodeItems sums these bits, so the listed items must
 * be distinct, and it uses every item by default.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.shortToBytes

enum class UsbItem {
    CHARGE_OUT,
    DIGITAL_AUDIO_IN,
    ;

    companion object {
        fun encodeItems(items: List<UsbItem> = values().toList()) = items.sumOf {
            val shift = it.ordinal
            (1 shl shift)
        }.toShort().shortToBytes()
    }
}
