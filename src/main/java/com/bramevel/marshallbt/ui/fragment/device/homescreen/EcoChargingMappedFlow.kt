/*
 * Wraps a source flow of any element type, so collecting it hands the downstream collector, the
 * feature and the use case to an EcoChargingMapCollector that receives every source value.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps the source flow to [ToggleFeatureItem] for the eco charging feature. */
internal class EcoChargingMappedFlow<T>(
    private val source: Flow<T>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase,
) : Flow<ToggleFeatureItem> {
    /**
     * Collection is delegated fully to source, so each collect call starts a new collection of
     * source with a fresh collector.
     */
    override suspend fun collect(collector: FlowCollector<ToggleFeatureItem>) =
        source.collect(EcoChargingMapCollector(collector, feature, useCase))
}
