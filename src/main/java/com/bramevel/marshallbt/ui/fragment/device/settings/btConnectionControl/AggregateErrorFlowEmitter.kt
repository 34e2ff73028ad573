/*
 * Waits for the view model's connect-error delay, then emits one CONNECT error for the given MAC
 * address to the collector.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.devicesettings.DeviceErrorData
import com.bramevel.marshallbt.model.devicesettings.OperationType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AggregateErrorFlowEmitter(private val macAddress: String) {
    suspend operator fun invoke(collector: FlowCollector<DeviceErrorData>) {
        // The wait comes first, so if the collecting coroutine is cancelled during it, no error is
        // emitted.
        delay(BtConnectionControlViewModel.connectErrorDelayMillis)
        collector.emit(DeviceErrorData(macAddress = macAddress, operation = OperationType.CONNECT))
    }
}
