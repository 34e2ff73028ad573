package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.runtime.MutableState

/**
 * Passes false to setBannerShown on the state given at construction.
 */
private class AdaptiveAncBannerHide(private val isBannerVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isBannerVisible.setBannerShown(false) }
}
