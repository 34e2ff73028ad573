/*
 * Pairs an audio feature configuration with an update callback, which defaults to a no-op, and an
 * enabled flag.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig

import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfigData as AudioFeatureConfig

class AudioFeatureConfigState(
    val data: AudioFeatureConfig,
    val onUpdate: (AudioFeatureConfig) -> Unit = {},
    val enabled: Boolean = true,
)
