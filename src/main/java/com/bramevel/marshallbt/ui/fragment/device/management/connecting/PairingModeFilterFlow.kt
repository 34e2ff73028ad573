/*
 * Exposes the upstream alert flow filtered by PairingModeFilterCollector, so collectors receive
 * only alerts that need pairing mode.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PairingModeFilterFlow(
    private val upstream: Flow<GattAuthAlertData>
) : Flow<GattAuthAlertData> {

    /**
     * Each collect call starts a new collection of the upstream.
     */
    override suspend fun collect(collector: FlowCollector<GattAuthAlertData>) =
        upstream.collect(PairingModeFilterCollector(collector))
}
