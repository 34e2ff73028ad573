/*
 * Forwards every value of a view-model flow chosen by device state: a connected device gets its
 * own connected flow, while no device or a disconnected one gets the disconnected flow.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.repository.device.DeviceState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun FlowCollector<BtConnectionControlUiState>.emitDeviceStateFlow(
    viewModel: BtConnectionControlViewModel,
    deviceState: DeviceState
) {
    // emitAll suspends until the chosen flow completes.
    emitAll(
        when (deviceState) {
            is DeviceState.Connected -> viewModel.connectedDeviceFlow(deviceState.device)
            DeviceState.NoDevice, DeviceState.Disconnected -> viewModel.disconnectedFlow()
        }
    )
}
