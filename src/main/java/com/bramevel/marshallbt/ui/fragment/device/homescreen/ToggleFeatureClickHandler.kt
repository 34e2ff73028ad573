package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.foundation.lazy.LazyItemScope
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem

/**
 * Click action for one toggle feature row.
 */
private class ToggleFeatureClickHandler(
    private val feature: ToggleFeatureItem,
    private val thisItems: LazyItemScope,
    private val onFeatureClick: (FeatureItem) -> Unit,
) : () -> Unit {
    /**
     * If onCheckedChange is set but checked is null, the inner let yields null. In that case
     * onFeatureClick runs instead of the toggle.
     */
    override fun invoke() {
        // Flip the toggle when a handler and a current value exist, otherwise fall back to the click callback
        feature.onCheckedChange?.let { onCheckedChange ->
            feature.checked?.let { checked -> onCheckedChange.invoke(!checked) }
        } ?: onFeatureClick.invoke(feature)
    }
}
