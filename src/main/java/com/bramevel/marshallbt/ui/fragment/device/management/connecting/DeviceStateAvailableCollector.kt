/*
 * Collects image sources and turns each one into a DeviceState.Available for a fixed device name,
 * written to the view model's uiState.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import kotlinx.coroutines.flow.FlowCollector

internal class DeviceStateAvailableCollector(
    private val viewModel: DeviceConnectingViewModel,
    private val deviceName: String,
) : FlowCollector<ImageSource> {

    override suspend fun emit(value: ImageSource) {
        // Each emission replaces the whole state, so the last image emitted is the one shown; the
        // name is wrapped as a dynamic string.
        viewModel.uiState.value =
            DeviceState.Available(
                deviceName = UiText.DynamicString(deviceName),
                deviceImage = value
            )
    }
}
