/*
 * Returns the feature property of a ToggleFeatureItem, widened to Any, as a function.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem

private object ToggleFeatureSelector : (ToggleFeatureItem) -> Any {
    override fun invoke(value: ToggleFeatureItem): Any = value.feature
}
