/*
 * Turns the device's broadcast scanner updates into repository ScanState values and sends scanner
 * commands through the controller. observeValue converts each incoming BroadcastState: scan
 * results become lists of wrapped Broadcast items, status updates become stopped or scanning
 * states, play updates become playing states, and anything else is dropped. sync sends a Sync
 * message, then waits up to eight seconds on a channel that observeValue fills when a Sync state
 * arrives, so it gets a result only while observeValue is being collected. readStatus reads only
 * the listening status from the same scanner stream.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastFeature
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastScannerStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastState2 as BroadcastState
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.ScannerMessage
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastSyncRepoModel
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastSyncResult
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.ScanState
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastName
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toData
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toRepo
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Broadcast scanner characteristic repository.
 *
 * @param baseDeviceStateController device state controller implementation.
 */
class BroadcastScannerRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<ScanState>(
        Feature.BROADCAST_SCANNER,
        baseDeviceStateController
    ) {

    /**
     * Holds the time limit that sync() places on its wait for a result.
     */
    companion object {
        /**
         * Sync timeout.
         */
        private const val SYNC_TIMEOUT_MS = 8000L
    }

    /**
     * A Channel built with no capacity is a rendezvous channel, so trySend succeeds only if a
     * sync() call is already suspended in receive. A Sync state that arrives with no waiting call
     * is not kept for a later one, and each Sync state goes to one waiting call.
     */
    private val syncResults = Channel<BroadcastState.Sync>()

    /**
     * Every collector gets its own flow over the controller's scanner observable, and mapNotNull
     * drops each update mapped to null.
     */
    override fun observeValue(): Flow<ScanState> =
        controller.status.observeBroadcastScanner().asFlow().mapNotNull { broadcast ->
            Timber.d("Got broadcast scanner value: $broadcast")

            // Four BroadcastState kinds are handled: Scan, Sync, Status and Play. Any other kind
            // maps to null and never reaches collectors.
            when (broadcast) {
                is BroadcastState.Scan -> ScanState.ScannedState(
                    broadcast.broadcastItems.map {
                        // Each scanned item's fields are converted to repository types, one by
                        // one, before the Broadcast is built.
                        val broadcastName = BroadcastName(it.name.value)
                        val broadcastAddress = it.macAddress.toRepo()
                        val broadcastId = it.broadcastId.toRepo()
                        val addressType = it.addressType.toRepo()
                        val advertisingSid = it.advertisingSID.toRepo()
                        // The flag is only a membership test. A feature set of {ENCRYPTION} gives
                        // true, and an empty set gives false.
                        val isEncrypted = it.broadcastFeatures.contains(BroadcastFeature.ENCRYPTION)
                        BroadcastItem.BroadcastItemWrapper(
                            Broadcast(
                                broadcastName,
                                broadcastId,
                                broadcastAddress,
                                addressType,
                                advertisingSid,
                                isEncrypted
                            )
                        )
                    }
                )
                is BroadcastState.Sync -> {
                    // Hands the result to a pending sync() call
                    syncResults.trySend(broadcast)
                    // The SyncedState is emitted to observeValue() collectors whether or not trySend
                    // found a waiting sync() call.
                    ScanState.SyncedState(broadcast.syncStatus)
                }
                is BroadcastState.Status ->
                    when (broadcast.scanningStatus) {
                        // IDLE and SCANNING carry the same sync status, listening status and
                        // broadcast id, and differ only in the state type. Any other scanner
                        // status returns null, so that update is filtered out.
                        BroadcastScannerStatus.IDLE -> ScanState.StoppedState(
                            broadcast.syncStatus,
                            broadcast.listeningStatus,
                            broadcast.broadcastId.toRepo()
                        )
                        BroadcastScannerStatus.SCANNING -> ScanState.ScanningState(
                            broadcast.syncStatus,
                            broadcast.listeningStatus,
                            broadcast.broadcastId.toRepo()
                        )
                        else -> null
                    }
                is BroadcastState.Play -> ScanState.PlayingState(
                    broadcast.listeningStatus,
                    broadcast.broadcastId.toRepo()
                )
                else -> null
            }
        }

    /**
     * Starts broadcast scan with the specified timeout to stop detection.
     */
    fun startScan(timeout: Long) {
        controller.commands.setBroadcastScanner(ScannerMessage.StartScan(timeout))
    }

    /**
     * Stops the broadcast session.
     */
    fun stopScan() {
        controller.commands.setBroadcastScanner(ScannerMessage.PlayCommand)
    }

    /**
     * Starts broadcast listening.
     */
    fun startSync() {
        controller.commands.setBroadcastScanner(ScannerMessage.StopPlayingCommand)
    }

    /**
     * Stops broadcast listening.
     */
    fun stopSync() {
        controller.commands.setBroadcastScanner(ScannerMessage.StopScanCommand)
    }

    /**
     * Emits the listening status of each scanner status update, requesting a fresh value first when the feature is supported.
     */
    fun readStatus(): Flow<BroadcastListeningStatus> {
        // A fresh value is requested only for a supported feature. The flow is returned either way
        // and emits whatever status updates arrive.
        if (controller.isFeatureSupported(feature)) {
            refresh()
        }
        // Only Status updates pass. Scan, Sync and Play values are mapped to null and skipped.
        return controller.status.observeBroadcastScanner()
            .asFlow()
            .mapNotNull { broadcast ->
                when (broadcast) {
                    is BroadcastState.Status -> broadcast.listeningStatus
                    else -> null
                }
            }
    }

    /**
     * Synchronizes the device with broadcasts.
     *
     * @param broadcast model object containing Advertising Sid of the broadcasting device.
     *
     * @return [BroadcastSyncResult] with value representing the sync status.
     */
    suspend fun sync(broadcast: BroadcastSyncRepoModel): BroadcastSyncResult? {
        // The command is sent before the wait starts. A null broadcastCode is passed into the
        // message as null.
        controller.commands.setBroadcastScanner(
            ScannerMessage.Sync(
                broadcast.addressType.toData(),
                broadcast.broadcastAddress.toData(),
                broadcast.advertisingSID.toData(),
                broadcast.broadcastCode?.toData()
            )
        )

        // A null return means no Sync state was handed over within 8000 ms. Cancelling receive at
        // the timeout leaves no call waiting, so a later trySend fails until the next sync().
        return withTimeoutOrNull(SYNC_TIMEOUT_MS) {
            // This receive is fed only from inside the observeValue() mapping, so it resumes only while
            // something is collecting observeValue(). Without a collector, no Sync state is ever passed
            // along.
            syncResults.receive().let {
                Timber.d("Sync result: $it")
                // Only the sync status from the received state is kept in the result.
                BroadcastSyncResult(it.syncStatus)
            }
        }
    }

    override fun refresh() {
        // Sends a request and returns nothing. readStatus calls this only when the feature is
        // supported.
        controller.commands.requestBroadcastScanner()
    }
}
