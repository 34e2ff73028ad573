/*
 * Maps a flow of RenmeZo config values into toggle items for one feature. Each collection wraps
 * the caller's collector in RenmeZoConfigMapCollector, which sets the checked state and attaches a
 * listener tied to the use case.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import renmezo.RenmeZoConfigFeatureValue

class RenmeZoConfigMappedFlow(
    private val upstream: Flow<RenmeZoConfigFeatureValue>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase,
) : Flow<ToggleFeatureItem> {
    /**
     * Each collect re-collects upstream, and the same use case goes to every wrapper so all
     * toggles write through it.
     */
    override suspend fun collect(collector: FlowCollector<ToggleFeatureItem>) =
        upstream.collect(
            RenmeZoConfigMapCollector(
                downstream = collector,
                feature = feature,
                useCase = useCase,
            ),
        )
}
