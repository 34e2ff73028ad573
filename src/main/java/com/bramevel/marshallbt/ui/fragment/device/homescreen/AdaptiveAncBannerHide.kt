package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.runtime.MutableState

/**
 * Sets the state given at construction to false.
 */
private class AdaptiveAncBannerHide(private val isBannerVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isBannerVisible.value = false }
}
