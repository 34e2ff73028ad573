/*
 * Turns enum lists into bit masks, one bit per ordinal.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast

/**
 * Utility functions for Enums that translate bit values into int/byte masks
 */
inline fun <reified T: Enum<T>> emptyEnumList(size: Int): List<T> {
    val result = mutableListOf<T>()
    enumValues<T>()
    return result
}
fun <T: Enum<T>> toIntBitmask(list: List<T>): Int {
    var result = 0
    list.forEach {
        // Bits are added, so duplicates carry: ordinal 0 twice gives 2.
        result += 1 shl it.ordinal
    }
    return result
}
fun <T: Enum<T>> toByteBitmask(list: List<T>): Byte {
    var result: Byte = 0
    list.forEach {
        // toByte keeps the low eight bits, so ordinals 8 and up drop.
        result = (result + (1 shl it.ordinal)).toByte()
    }
    return result
}
