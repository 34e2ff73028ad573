package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.marshallbt.model.devicesettings.DeviceErrorData
import com.bramevel.marshallbt.model.devicesettings.OperationType
import kotlinx.coroutines.flow.FlowCollector

class AggregateErrorFlowMapNotNullCollector<T>(
    private val collector: FlowCollector<DeviceErrorData>,
    private val model: BtConnectionControlViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Map the error to the device with the matching id in the current connected state.
        // Drop the error if the state is not connected or no device matches.
        val errorStatus = value as ErrorStatus
        // The state is read once per error, so errors that arrive while not connected are lost
        // rather than held back.
        val connectedState = model.uiState.value as? BtConnectionControlUiState.Connected
        val device = connectedState?.findDevice(errorStatus.id)
        if (device != null) {
            // The MAC address comes from the matched device rather than from the status itself.
            collector.emit(
                DeviceErrorData(
                    device.deviceMacAddress,
                    OperationType.fromCommand(errorStatus.command),
                ),
            )
        }
    }
}
