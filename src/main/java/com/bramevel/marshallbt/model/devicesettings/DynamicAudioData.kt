/*
 * Holds dynamic audio toggles and converts them to and from DynamicAudioConfiguration. The single
 * adaptiveLoudnessEnabled flag stands for two framework flags: going out it is written to both,
 * and coming in combineBoth merges them. dynamicAncEnabled and dynamicTraEnabled pass through
 * unchanged, with null kept as null.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.DynamicAudioConfiguration

/**
 * Data class representing dynamic audio settings
 */
data class DynamicAudioData(
    var adaptiveLoudnessEnabled: Boolean? = null,
    var dynamicAncEnabled: Boolean? = null,
    var dynamicTraEnabled: Boolean? = null
) {
    /**
     * Converts to FWK configuration
     */
    fun toConfiguration(): DynamicAudioConfiguration {
        // A null adaptiveLoudnessEnabled leaves both framework loudness flags null.
        return DynamicAudioConfiguration(
            dynamicLoudnessEnabled = adaptiveLoudnessEnabled,
            envAdaptedSoundEnabled = adaptiveLoudnessEnabled,
            dynamicAncEnabled = dynamicAncEnabled,
            dynamicTraEnabled = dynamicTraEnabled
        )
    }

    companion object {
        /**
         * Helper method to combine dynamicLoudness and envAdaptedSound values
         */
        private fun combineBoth(config: DynamicAudioConfiguration): Boolean? {
            // Returns null only when both flags are null. Otherwise a missing flag counts as false
            // and both must be true; for example, true and null gives false.
            return when {
                config.dynamicLoudnessEnabled == null && config.envAdaptedSoundEnabled == null -> null
                else -> config.dynamicLoudnessEnabled ?: false && config.envAdaptedSoundEnabled ?: false
            }
        }

        /**
         * Creates from FWK configuration
         */
        fun fromConfiguration(config: DynamicAudioConfiguration): DynamicAudioData {
            return DynamicAudioData(
                adaptiveLoudnessEnabled = combineBoth(config),
                dynamicAncEnabled = config.dynamicAncEnabled,
                dynamicTraEnabled = config.dynamicTraEnabled
            )
        }
    }
}
