package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.FlowCollector
import renmezo.RenmeZoConfigFeatureValue

/**
 * Turns each upstream value into exactly one toggle item. Its checked state mirrors
 * isRenmeZoSupported, and each emission gets a fresh listener bound to the same use case.
 */
class RenmeZoConfigMapCollector(
    private val downstream: FlowCollector<ToggleFeatureItem>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase,
) : FlowCollector<RenmeZoConfigFeatureValue> {
    override suspend fun emit(value: RenmeZoConfigFeatureValue) =
        downstream.emit(
            ToggleFeatureItem(
                feature = feature,
                checked = value.isRenmeZoSupported(),
                onCheckedChange = RenmeZoConfigToggleListener(
                    useCase = useCase,
                ),
            ),
        )
}
