package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Defines possible states of party mode device can have
 */
enum class PartyModeValue(val value: Int) {
    STOP(0),
    START(1),
    STOP_FAILED(2),
    START_FAILED(3);

    fun toByte(): Byte = value.toByte()

    companion object {
        // Built once, so fromValue returns null for any code not listed, such as 4.
        private val map = values().associateBy { it.value }
        fun fromValue(value: Int) = map[value]
    }
}
