package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.FlowCollector

class ListenToBroadcastMapCollector(
    private val downstream: FlowCollector<ToggleFeatureItem>,
    private val feature: FeatureItem,
) : FlowCollector<BroadcastListeningStatus> {
    override suspend fun emit(value: BroadcastListeningStatus) =
        downstream.emit(
            ToggleFeatureItem(
                feature = feature,
                defaultChecked = when (value) {
                    // Only PLAYING counts as active. Every other status, including any later enum
                    // entries, shows as inactive. This sets defaultChecked rather than checked.
                    BroadcastListeningStatus.PLAYING -> true
                    else -> false
                },
            ),
        )
}
