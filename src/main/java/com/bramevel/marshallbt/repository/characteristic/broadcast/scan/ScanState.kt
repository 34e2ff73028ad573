/*
 * Models the stages of a broadcast scan as a sealed set of states, so a when over ScanState can
 * cover every case without an else branch.
 */
package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastSyncStatus
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem

sealed class ScanState {
    /**
     * Carries the found broadcasts as UI list items.
     */
    data class ScannedState(val broadcasts: List<BroadcastItem>) : ScanState()
    /**
     * Holds only a sync status, with no listening status or broadcast id.
     */
    data class SyncedState(val syncStatus: BroadcastSyncStatus) : ScanState()
    /**
     * Either status may be null here, unlike PlayingState.
     */
    data class ScanningState(
        val syncStatus: BroadcastSyncStatus?,
        val listeningStatus: BroadcastListeningStatus?,
        val broadcastId: BroadcastId
    ) : ScanState()

    /**
     * Has the same fields as ScanningState, so only the type tells them apart.
     */
    data class StoppedState(
        val syncStatus: BroadcastSyncStatus?,
        val listeningStatus: BroadcastListeningStatus?,
        val broadcastId: BroadcastId
    ) : ScanState()

    /**
     * Has no sync status, and the listening status is never null.
     */
    data class PlayingState(
        val listeningStatus: BroadcastListeningStatus,
        val broadcastId: BroadcastId
    ) : ScanState()
}
