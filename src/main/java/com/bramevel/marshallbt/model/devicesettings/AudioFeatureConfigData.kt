/*
 * Mirrors the side-signal adjustment and loudness settings of AudioFeatureConfiguration in an
 * immutable data class. Every field defaults to null, so a caller can fill only the fields it
 * knows. fromConnectionConfig reads the four values from a connection config, and
 * toConnectionConfig passes them back.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioFeatureConfiguration

data class AudioFeatureConfigData(
    val sideSignalAdjustmentEnabled: Boolean? = null,
    val sideSignalAdjustmentValue: Int? = null,
    val loudnessEnabled: Boolean? = null,
    val loudnessValue: Int? = null,
) {
    companion object {
        fun fromConnectionConfig(config: AudioFeatureConfiguration): AudioFeatureConfigData {
            return AudioFeatureConfigData(
                sideSignalAdjustmentEnabled = config.isSideSignalAdjustmentEnabled(),
                sideSignalAdjustmentValue = config.hasSideSignalAdjustmentValue(),
                loudnessEnabled = config.isLoudnessEnabled(),
                loudnessValue = config.hasLoudnessValue()
            )
        }
    }

    fun toConnectionConfig(): AudioFeatureConfiguration {
        // The arguments are positional, so their order must match the AudioFeatureConfiguration
        // constructor. Swapping the two Boolean flags or the two Int values would still compile
        // but would send the wrong settings.
        return AudioFeatureConfiguration(sideSignalAdjustmentEnabled, sideSignalAdjustmentValue, loudnessEnabled, loudnessValue)
    }
}
