/*
 * Turns an upstream flow into a flow of ToggleFeatureItem. Each collect call starts its own
 * collection of upstream and builds its own collector.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundSettingsFlow<T>(
    private val upstream: Flow<T>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase
) : Flow<ToggleFeatureItem> {

    override suspend fun collect(collector: FlowCollector<ToggleFeatureItem>) {
        // Each upstream value goes to a SoundSettingsFlowCollector holding the downstream
        // collector, the feature and the use case.
        upstream.collect(SoundSettingsFlowCollector(collector, feature, useCase))
    }

}
