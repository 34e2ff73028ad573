/*
 * Maps the leading byte of each notification to its payload kind; fromByte throws
 * NoSuchElementException for any byte not listed.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

internal enum class PayloadType(val byteValue: Byte) {
    EOD(0x00),
    CONFIGURATION(0x01),
    SAMPLE_SET(0x02);

    companion object {
        fun fromByte(value: Byte) = PayloadType.values().first { it.byteValue == value }
    }
}
