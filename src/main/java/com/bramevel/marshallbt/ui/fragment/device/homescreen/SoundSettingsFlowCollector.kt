/*
 * Maps each upstream DeviceToggleState to a ToggleFeatureItem that shows its enabled flag, and
 * emits the item downstream with a handler that writes toggle changes back through the use case.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.DeviceToggleState
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.FlowCollector

class SoundSettingsFlowCollector<T>(
    private val collector: FlowCollector<ToggleFeatureItem>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is checked at runtime and throws ClassCastException if upstream emits any other
        // type.
        val soundSettings = value as DeviceToggleState
        val toggle = ToggleFeatureItem(
            feature,
            soundSettings.enabled,
            onCheckedChange = SoundSettingsToggleHandler(useCase, soundSettings)
        )
        collector.emit(toggle)
    }

}
