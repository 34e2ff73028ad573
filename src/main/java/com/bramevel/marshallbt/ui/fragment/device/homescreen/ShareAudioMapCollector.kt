/*
 * Maps each broadcast state from upstream into one toggle item for a fixed feature, taking its
 * active flag from whether broadcasting is on.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.FlowCollector
import broadcaststate.BroadcastState

class ShareAudioMapCollector(
    private val downstream: FlowCollector<ToggleFeatureItem>,
    private val feature: FeatureItem,
) : FlowCollector<BroadcastState> {
    /**
     * This when has no else branch, so a new BroadcastState subtype fails to compile until it is
     * handled here. It sets active, not checked.
     */
    override suspend fun emit(value: BroadcastState) =
        downstream.emit(
            ToggleFeatureItem(
                feature = feature,
                active = when (value) {
                    is BroadcastState.StatusState -> value.broadcasting
                    is BroadcastState.ReadState -> value.broadcasting
                },
            ),
        )
}
