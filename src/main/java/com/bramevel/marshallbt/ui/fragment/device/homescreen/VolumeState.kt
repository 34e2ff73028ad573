package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.BooleanFlags

/**
 * Defaults describe a supported, loaded state with volume and maxVolume both zero.
 */
class VolumeState(
    val volume: Int = 0,
    val maxVolume: Int = 0,
    val onVolumeChanged: (Int) -> Unit = {},

    val isSupported: Boolean = true,
    val isLoading: Boolean = false,
) : BooleanFlags(isSupported, isLoading)
