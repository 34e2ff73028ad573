package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastSyncStatus

/**
 * Holds only the sync status, the same type that ScanState.SyncedState carries.
 */
data class BroadcastSyncResult(
    val syncStatus: BroadcastSyncStatus
)
