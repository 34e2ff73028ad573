/*
 * Holds config data, an update callback that does nothing by default, and an enabled flag
 * defaulting to true.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig

import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData as AudioInputFeatureConfig

class AudioInputFeatureConfigState(
    val data : AudioInputFeatureConfig,
    val onUpdate: (AudioInputFeatureConfig) -> Unit = {},
    val enabled: Boolean = true
)
