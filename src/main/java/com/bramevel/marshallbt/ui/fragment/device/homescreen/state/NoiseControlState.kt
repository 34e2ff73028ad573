/*
 * Bundles what the noise control view draws and the callbacks it calls on toggle, slider change
 * and banner shown; the defaults describe an empty, supported control that is not loading.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

import androidx.compose.runtime.Immutable
import com.bramevel.marshallbt.model.BooleanFlags

/**
 * The callbacks default to no-ops and count in data class equality, where they are compared by
 * reference.
 */
@Immutable
data class NoiseControlState(
    val options: List<NoiseControlOption> = emptyList(),
    val selectedOption: NoiseControlOption = NoiseControlOption.Off,
    val onToggle: (NoiseControlOption) -> Unit = {},
    val sliderSettings: NoiseControlSliderSettings = NoiseControlSliderSettings(),
    val onValueChange: (Float) -> Unit = {},
    val onBannerShown: () -> Unit = {},
    val level: Float = 0.0f,
    val adaptiveAncEnabled: Boolean = false,
    val hasShownBannerThisTime: Boolean = false,
    val isSliderSupported: Boolean = true,
    val isLoading: Boolean = false,
    val isSupported: Boolean = true
) : BooleanFlags(isSupported, isLoading)
