/*
 * Eco charging modes 0 to 2; fromValue returns null for unknown values, which the codec replaces
 * with DISABLED.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

enum class EcoChargingState(val value: Int) {
    DISABLED(0),
    LEGACY(1),
    EXTENDED(2);

    fun toByte() = value.toByte()

    companion object {
        private val map = EcoChargingState.values().associateBy(EcoChargingState::value)
        fun fromValue(value: Int) = map[value]
    }
}
