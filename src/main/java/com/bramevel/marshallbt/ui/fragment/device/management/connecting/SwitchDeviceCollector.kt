/*
 * Collects image sources and turns each one into a DeviceState.Available carrying the recent
 * device's name, which it writes to the view model's uiState.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchDeviceCollector(
    private val viewModel: DeviceConnectingViewModel,
    private val recentDevice: RecentDevice
) : FlowCollector<ImageSource> {

    override suspend fun emit(value: ImageSource) {
        viewModel.uiState.value =
            DeviceState.Available(
                text = UiText.DynamicString(recentDevice.name.trim()),
                imageData = value
            )
    }
}
