/*
 * Turns an upstream flow into a flow of ToggleFeatureItem: each collect passes every upstream
 * value to a ShareAudioFlowCollector built with the downstream collector and this feature.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareAudioFlow<T>(
    private val upstream: Flow<T>,
    private val feature: FeatureItem
) : Flow<ToggleFeatureItem> {

    override suspend fun collect(collector: FlowCollector<ToggleFeatureItem>) {
        upstream.collect(ShareAudioFlowCollector(collector, feature))
    }
}
