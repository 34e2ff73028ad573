package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.BooleanFlags

/**
 * Defaults describe a hidden state with volume and maxVolume both zero.
 */
class VolumeState(
    val volume: Int = 0,
    val maxVolume: Int = 0,
    val onVolumeChanged: (Int) -> Unit = {},

    enabled: Boolean = true,
    visible: Boolean = false,

    ) : BooleanFlags(enabled, visible)
