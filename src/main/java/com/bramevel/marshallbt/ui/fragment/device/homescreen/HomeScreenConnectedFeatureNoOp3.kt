/*
 * Accepts a FeatureItem as a callback and ignores it, returning Unit.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.FeatureItem

private object HomeScreenConnectedFeatureNoOp3 : (FeatureItem) -> Unit {
    override fun invoke(value: FeatureItem) = Unit
}
