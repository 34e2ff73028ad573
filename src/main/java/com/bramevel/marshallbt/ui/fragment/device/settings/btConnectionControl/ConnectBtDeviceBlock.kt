/*
 * Watches one device by MAC address, but only when the connected state already lists that address;
 * otherwise run returns at once without collecting anything.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

private class ConnectBtDeviceBlock(
    private val withConnectedState: BtConnectionControlUiState.Connected,
    private val macAddress: String,
    private val viewModel: BtConnectionControlViewModel
) {
    suspend fun run() {
        val target = withConnectedState.findDevice(macAddress)
        // The found device only serves as this guard and is not used further.
        if (target != null) {
            // Only the first value of either flow is handled
            val deviceFlowWithStep = merge(
                viewModel.deviceStateFlow(macAddress),
                viewModel.connectStep(macAddress)
            ).take(1).distinctUntilChanged()
            // Suspends until the merged flow yields its single value, which goes to
            // ConnectedStateCollector.
            deviceFlowWithStep.collect(ConnectedStateCollector(viewModel))
        }
    }
}
