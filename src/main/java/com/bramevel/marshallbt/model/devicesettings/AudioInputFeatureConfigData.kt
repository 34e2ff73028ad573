/*
 * Mirrors AudioInputFeatureConfiguration, which covers input level, input effect, gain status and
 * down-mixing flags plus their per-input lists. All fields default to null, so a partial settings
 * object can be built. fromConnectionConfig and toConnectionConfig convert in the two directions,
 * field by field.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioInputFeatureConfiguration

data class AudioInputFeatureConfigData(
    val inputLevelEnabled: Boolean? = null,
    val inputEffectEnabled: Boolean? = null,
    val inputEffectAdjustmentEnabled: Boolean? = null,
    val gainStatusEnabled: Boolean? = null,
    val downMixingEnabled: Boolean? = null,
    val inputLevels: List<Int>? = null,
    val gainStatuses: List<Int>? = null,
    val inputEffects: List<Int>? = null,
    val inputEffectAdjustment: Int? = null
) {
    companion object {
        /**
         * The lists are stored as the config's properties return them, without copying.
         */
        fun fromConnectionConfig(config: AudioInputFeatureConfiguration): AudioInputFeatureConfigData {
            return AudioInputFeatureConfigData(
                inputLevelEnabled = config.inputLevelEnabled,
                inputEffectEnabled = config.inputEffectEnabled,
                inputEffectAdjustmentEnabled = config.inputEffectAdjustmentEnabled,
                gainStatusEnabled = config.gainStatusEnabled,
                downMixingEnabled = config.downMixingEnabled,
                inputLevels = config.inputLevels,
                gainStatuses = config.gainStatuses,
                inputEffects = config.inputEffects,
                inputEffectAdjustment = config.inputEffectAdjustment
            )
        }
    }

    fun toConnectionConfig(): AudioInputFeatureConfiguration {
        // The arguments are positional in the constructor's order, and several Boolean flags sit
        // next to each other, so a misordering would compile silently. Each non-null list is
        // copied into a new mutable list, so changes made through the configuration never reach
        // this object's lists, and a null list stays null.
        return AudioInputFeatureConfiguration(
            inputLevelEnabled,
            inputEffectEnabled,
            inputEffectAdjustmentEnabled,
            gainStatusEnabled,
            downMixingEnabled,
            inputLevels?.toMutableList(),
            gainStatuses?.toMutableList(),
            inputEffects?.toMutableList(),
            inputEffectAdjustment
        )
    }
}
