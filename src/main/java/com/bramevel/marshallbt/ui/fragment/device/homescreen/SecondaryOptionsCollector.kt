package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits a loading item first, then the feature's live state or a plain item if the device lacks it.
internal suspend fun FlowCollector<ToggleFeatureItem>.secondaryOptions(
    feature: FeatureItem,
    useCase: SecondaryFeatureUseCase,
) {
    // Emitted before the capability check so the UI shows loading at once.
    emit(ToggleFeatureItem(feature = feature, loading = true))
    if (useCase.baseDevice.capabilities().isFeatureSupported(feature.feature) ||
        useCase.baseDevice.capabilities().isFeatureAvailable(feature.feature)
    ) {
        // Either supported or available is enough. This suspends until the feature flow completes.
        emitAll(useCase.getFeatureFlow(feature))
    } else {
        emit(ToggleFeatureItem(feature))
    }
}
