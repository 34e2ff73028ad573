/*
 * Converts the device's EcoChargingConfig to a charging state plus optional ChargeLimits and back,
 * and relates those limits to battery preservation types. fromConfig builds an instance.
 * matchPreservationType and isSmartChargingActive compare the limits with a map of preservation
 * types, applyPreservation writes a chosen type's values into them, and toConfig produces the
 * config to send back. The limits object is changed in place, so any reference from getLimits or
 * setLimits sees those edits.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EcoChargingConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EcoChargingExtendedConfig
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType
import com.bramevel.marshallbt.utils.batterypreservation.PreservationType

/**
 *  Class that carries only data related to charging
 *  @property state - Current state of charging received from device
 *  @property limits - Carries values of various charging limits. If set to null it means that device doesn't support them
 */
class EcoChargingData(private val state: ChargingState, private var limits: ChargeLimits?) {
    companion object Factory {
        fun fromConfig(config: EcoChargingConfig): EcoChargingData {
            val extended = config.extendedConfig

            // A missing extended config gives null limits. Otherwise its six fields are copied
            // into a new ChargeLimits.
            return if (extended == null) {
                EcoChargingData(ChargingState.fromEcoChargingState(config.state), null)
            } else {
                val chargeLevelLimits =
                    ChargeLimits(extended.chargeLevelLimit, extended.chargeRate, extended.chargeCondition, extended.lowTempLimit, extended.highTempLimit, extended.smartCharging)
                EcoChargingData(ChargingState.fromEcoChargingState(config.state), chargeLevelLimits)
            }
        }
    }

    fun getLimits(): ChargeLimits? {
        return limits
    }

    fun getState(): ChargingState {
        return state
    }

    fun isSmartChargingActive(preservationTypeMap: Map<BatteryPreservationType, PreservationType>?): Boolean {
        val currentPreservationType = matchPreservationType(preservationTypeMap)
        // Since && binds tighter than ||, LEGACY is always active. EXTENDED is active only when
        // the limits match a preservation type other than NONE, and any other state is inactive.
        return state == ChargingState.LEGACY || state == ChargingState.EXTENDED && currentPreservationType != BatteryPreservationType.NONE
    }

    fun setLimits(limits: ChargeLimits?) {
        this.limits = limits
    }

    /**
     *  @return Returns current battery preservation type based on provided [preservationTypeMap].
     *  If nothing matches, then [BatteryPreservationType.NONE] is returned
     */
    fun matchPreservationType(preservationTypeMap: Map<BatteryPreservationType, PreservationType>?): BatteryPreservationType {
        // A local snapshot makes each comparison below read the same limits.
        val limits = limits

        if (preservationTypeMap == null) {
            return BatteryPreservationType.NONE
        }

        // Every value set in the preservation type has to equal the current limits
        val match = preservationTypeMap.entries.find { (_, preservationType) ->
            (preservationType.chargeLevelLimit == null || preservationType.chargeLevelLimit == limits?.chargeLevelLimit) &&
                (preservationType.chargeRate == null || preservationType.chargeRate == limits?.chargeRate) &&
                (preservationType.chargeCondition == null || preservationType.chargeCondition == limits?.chargeCondition) &&
                (preservationType.lowTempLimit == null || preservationType.lowTempLimit == limits?.lowTempLimit) &&
                (preservationType.highTempLimit == null || preservationType.highTempLimit == limits?.highTempLimit) &&
                (preservationType.smartCharging == null || preservationType.smartCharging == limits?.smartCharging)
        }

        // find returns the first matching entry in the map's iteration order, so when two types
        // match, the earlier one wins. A null field is a wildcard, so with null limits only a type
        // whose fields are all null can match. Example: a type with only chargeLevelLimit set
        // matches any limits at that level, whatever their other values.
        return match?.key ?: BatteryPreservationType.NONE
    }

    fun toConfig(): EcoChargingConfig {
        // The local copy lets the compiler smart-cast the nullable property in the else branch.
        val limits = limits

        if (limits == null) {
            return EcoChargingConfig(state.toEcoChargingState(), null)
        } else {
            return EcoChargingConfig(state.toEcoChargingState(),
                EcoChargingExtendedConfig(limits.chargeLevelLimit, limits.chargeRate, limits.chargeCondition, limits.lowTempLimit, limits.highTempLimit, limits.smartCharging)
            )
        }
    }

    /**
     * Does nothing when the map or the limits are null.
     */
    fun applyPreservation(preservationType: BatteryPreservationType, preservationTypeMap: Map<BatteryPreservationType, PreservationType>?) {
        if (preservationTypeMap == null) {
            return
        }
        // A type missing from the map gives null here, so every field below keeps its value.
        val newPreservationType = preservationTypeMap[preservationType]
        val limits = limits

        if (limits == null) {
            return
        }

        // Each non-null value of the chosen type overwrites its limit, and a null value leaves the
        // limit unchanged. The edited limits then go out with the next toConfig call.
        limits.chargeRate = newPreservationType?.chargeRate ?: limits.chargeRate
        limits.chargeLevelLimit = newPreservationType?.chargeLevelLimit ?: limits.chargeLevelLimit
        limits.chargeCondition = newPreservationType?.chargeCondition ?: limits.chargeCondition
        limits.lowTempLimit = newPreservationType?.lowTempLimit ?: limits.lowTempLimit
        limits.highTempLimit = newPreservationType?.highTempLimit ?: limits.highTempLimit
        limits.smartCharging = newPreservationType?.smartCharging ?: limits.smartCharging
    }
}
