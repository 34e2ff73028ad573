/*
 * Mirrors the protocol's EcoChargingState one to one, with conversions in both directions and a
 * check for whether a non-disabled mode is selected.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EcoChargingState

enum class ChargingState {
    DISABLED,
    LEGACY,
    EXTENDED,
    ;

    /**
     * LEGACY and EXTENDED both count as enabled; only DISABLED does not.
     */
    fun isEnabled(): Boolean = this == LEGACY || this == EXTENDED

    fun toEcoChargingState(): EcoChargingState {
        return when (this) {
            DISABLED -> EcoChargingState.DISABLED
            LEGACY -> EcoChargingState.LEGACY
            EXTENDED -> EcoChargingState.EXTENDED
        }
    }

    companion object {
        fun fromEcoChargingState(value: EcoChargingState): ChargingState {
            return when (value) {
                EcoChargingState.DISABLED -> DISABLED
                EcoChargingState.LEGACY -> LEGACY
                EcoChargingState.EXTENDED -> EXTENDED
            }
        }
    }
}
