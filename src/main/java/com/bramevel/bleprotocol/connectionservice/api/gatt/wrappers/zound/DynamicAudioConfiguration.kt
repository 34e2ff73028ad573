/*
 * Holds four dynamic audio switches, where null means the device reported the feature as
 * unsupported.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class DynamicAudioConfiguration(
    val dynamicLoudnessEnabled: Boolean? = null,
    val envAdaptedSoundEnabled: Boolean? = null,
    val dynamicAncEnabled: Boolean? = null,
    val dynamicTraEnabled: Boolean? = null,
)
