/*
 * Wraps a downstream collector and forwards a value only when its isPairingModeNeeded flag is
 * true; all other values are dropped.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData
import kotlinx.coroutines.flow.FlowCollector

/*
 * Passes on only alert data that needs pairing mode.
 */
internal class PairingModeFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Values must be GattAuthAlertData, or the cast throws ClassCastException.
        if ((value as GattAuthAlertData).isPairingModeNeeded) {
            downstream.emit(value)
        }
    }
}
