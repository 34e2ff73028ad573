/*
 * Six placement codes, 0 to 5, with lookups in both directions.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Defines possible states of room placement device can have
 */
enum class SoldaNo(val value: Int) {
    CLOSE_EDGE_WALL(0),
    CLOSE_EDGE_CORNER(1),
    CLOSE_EDGE_FREE(2),
    FAR_EDGE_WALL(3),
    FAR_EDGE_CORNER(4),
    FAR_EDGE_FREE(5);

    fun toByte(): Byte = value.toByte()

    companion object {
        // fromValue reads a map keyed by value and returns null for any other code.
        private val map = values().associateBy { it.value }
        fun fromValue(value: Int) = map[value]
    }
}
