/*
 * Holds one immutable snapshot of the broadcast settings screen: the listed broadcasts, the
 * scanner, sync and listening statuses, the active broadcast id, and callbacks for joining,
 * leaving and clearing. Two computed properties turn the statuses into playing and re-syncing
 * flags.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastScannerStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastSyncStatus
import com.bramevel.marshallbt.model.BooleanFlags
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast

/**
 * The enabled flag and then the busy flag are passed to BooleanFlags, in that order. Because
 * activeBroadcastId is a ByteArray, the generated equals and hashCode compare it by reference, not
 * by its bytes.
 */
data class BroadcastState(
    val broadcasts: List<BroadcastItem> = emptyList(),
    val status: BroadcastScannerStatus = BroadcastScannerStatus.IDLE,
    val syncStatus: BroadcastSyncStatus = BroadcastSyncStatus.NOT_SYNCED,
    val listeningStatus: BroadcastListeningStatus = BroadcastListeningStatus.STOP,
    val activeBroadcastId: ByteArray? = null,
    val onJoinBroadcast: (Broadcast, String?) -> Unit = { _, _ -> },
    val onLeaveBroadcast: (Broadcast) -> Unit = {},
    val onClear: () -> Unit = {},
    val isBusy: Boolean = false,
    val isBroadcastFlowEnabled: Boolean = true,
) : BooleanFlags(isBroadcastFlowEnabled, isBusy) {

    // Computed property for playing state
    val isListening: Boolean
        get() = listeningStatus == BroadcastListeningStatus.PLAYING

    // Computed property for syncing state
    val isReSyncing: Boolean
        get() = syncStatus == BroadcastSyncStatus.RE_SYNCING
}
