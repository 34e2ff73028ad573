/*
 * Maps cable status 0 and 1 to entries; fromValue gives null for other integers, and toByte
 * narrows back.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

enum class ChargingCableStatus(val value: Int) {
    NOT_CONNECTED(0),
    CONNECTED(1),
    ;

    fun toByte() = value.toByte()

    companion object {
        private val map = ChargingCableStatus.values().associateBy(ChargingCableStatus::value)
        fun fromValue(value: Int) = map[value]
    }
}
