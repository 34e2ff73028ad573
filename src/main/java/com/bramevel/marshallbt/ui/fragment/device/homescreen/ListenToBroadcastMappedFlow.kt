/*
 * Adapts a flow of broadcast listening statuses into toggle items for one feature. It wraps the
 * caller's collector in ListenToBroadcastMapCollector, so each upstream status becomes exactly one
 * toggle item.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListenToBroadcastMappedFlow(
    private val upstream: Flow<BroadcastListeningStatus>,
    private val feature: FeatureItem,
) : Flow<ToggleFeatureItem> {
    /**
     * Each collect call starts a fresh upstream collection with its own wrapper, and nothing is
     * cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<ToggleFeatureItem>) =
        upstream.collect(
            ListenToBroadcastMapCollector(
                downstream = collector,
                feature = feature,
            ),
        )
}
