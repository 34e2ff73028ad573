/*
 * Emits one Connected state: the one the view model's updateDeviceState returns for this MAC
 * address with CONNECTED.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.devicesettings.BtConnectionState
import kotlinx.coroutines.flow.FlowCollector

class ConnectBtDeviceFlow(
    private val model: BtConnectionControlViewModel,
    private val macAddress: String,
) {
    suspend operator fun invoke(collector: FlowCollector<BtConnectionControlUiState.Connected>) {
        collector.emit(
            BtConnectionControlViewModel.updateDeviceState(model, macAddress, BtConnectionState.CONNECTED),
        )
    }
}
