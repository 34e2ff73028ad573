package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem

/**
 * Returns the feature property of an OptionsFeatureItem, widened to Any, as a function.
 */
private object OptionsFeatureSelector : (OptionsFeatureItem) -> Any {
    override fun invoke(value: OptionsFeatureItem): Any = value.feature
}
