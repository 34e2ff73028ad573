package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastFeature
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastScannerStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastState
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.ScannerMessage
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastSyncRepoModel
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastSyncResult
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.ScanState
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toAddressType
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toModelAdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toModelBytes
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toModelString
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toRepoAdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toRepoBroadcastAddress
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toRepoBroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toRepoBroadcastName
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.toBroadcastAddressType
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

    companion object {
        /**
         * Sync timeout.
         */
        private const val SYNC_TIMEOUT_MS = 8000L
    }

    /**
     * Default capacity makes this a rendezvous channel, so trySend succeeds only while a sync()
     * call is suspended in receive(). A Sync state that arrives with no waiter is dropped rather
     * than buffered, so a stale result is never handed to a later call.
     */
    private val syncResults = Channel<BroadcastState.Sync>()

    /**
     * Every branch that yields null is filtered out by mapNotNull. Unrecognised state types and
     * scanner statuses other than IDLE and SCANNING therefore produce no emission.
     */
    override fun notify(): Flow<ScanState> =
        controller.outputs.broadcastScannerValue.asFlow().mapNotNull { broadcast ->
            Timber.d("Got broadcast scanner value: $broadcast")

            when (broadcast) {
                is BroadcastState.Scan -> ScanState.ScannedState(
                    broadcast.broadcastItemList.map {
                        val broadcastName = it.broadcastName.toRepoBroadcastName()
                        val broadcastAddress = it.broadcastAddress.toRepoBroadcastAddress()
                        val broadcastId = it.broadcastId.toRepoBroadcastId()
                        val addressType = it.addressType.toBroadcastAddressType()
                        val advertisingSid = it.advertisingSid.toRepoAdvertisingSid()
                        // Encryption is inferred only from the presence of the ENCRYPTION feature
                        // flag; any other feature set counts as unencrypted.
                        val isEncrypted = it.features.contains(BroadcastFeature.ENCRYPTION)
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
                    // The SyncedState is emitted to notify() collectors whether or not trySend
                    // found a waiting sync() call.
                    ScanState.SyncedState(broadcast.syncStatusValue)
                }
                is BroadcastState.Status ->
                    when (broadcast.scanningStatusValue) {
                        // An IDLE scanner still carries the sync and listening status and the
                        // broadcast id, so collectors can see that the device is synced while not
                        // scanning.
                        BroadcastScannerStatus.IDLE -> ScanState.StoppedState(
                            broadcast.syncStatusValue,
                            broadcast.listeningStatusValue,
                            broadcast.broadcastId.toRepoBroadcastId()
                        )
                        BroadcastScannerStatus.SCANNING -> ScanState.ScanningState(
                            broadcast.syncStatusValue,
                            broadcast.listeningStatusValue,
                            broadcast.broadcastId.toRepoBroadcastId()
                        )
                        else -> null
                    }
                is BroadcastState.Play -> ScanState.PlayingState(
                    broadcast.listeningStatus,
                    broadcast.bytes.toRepoBroadcastId()
                )
                else -> null
            }
        }

    /**
     * Starts broadcast scan with the specified timeout to stop detection.
     */
    fun startScan(timeout: Long) {
        controller.broadcastScannerCommands.writeBroadcastScannerCommand(ScannerMessage.StartScanCommand(timeout))
    }

    /**
     * Stops the broadcast session.
     */
    fun stopScan() {
        controller.broadcastScannerCommands.writeBroadcastScannerCommand(ScannerMessage.PlayCommand)
    }

    /**
     * Starts broadcast listening.
     */
    fun startSync() {
        controller.broadcastScannerCommands.writeBroadcastScannerCommand(ScannerMessage.StopPlayingCommand)
    }

    /**
     * Stops broadcast listening.
     */
    fun stopSync() {
        controller.broadcastScannerCommands.writeBroadcastScannerCommand(ScannerMessage.StopScanCommand)
    }

    /**
     * Emits the listening status of each scanner status update, requesting a fresh value first when the feature is supported.
     */
    fun readStatus(): Flow<BroadcastListeningStatus> {
        // A fresh read is requested only when the feature is supported; otherwise the flow waits
        // for values sent without a request.
        if (isFeatureSupported()) {
            refresh()
        }
        // Only Status states pass through here, and Scan, Sync and Play updates are ignored.
        return controller.outputs.broadcastScannerValue
            .asFlow()
            .mapNotNull { broadcast ->
                when (broadcast) {
                    is BroadcastState.Status -> broadcast.listeningStatusValue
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
        // The command is written before waiting, and the reply is matched only by arrival order,
        // not by address or SID.
        controller.broadcastScannerCommands.writeBroadcastScannerCommand(
            ScannerMessage.SyncCommand(
                broadcast.addressType.toAddressType(),
                broadcast.address.toModelBytes(),
                broadcast.advertisingSid.toModelAdvertisingSid(),
                broadcast.broadCastCode?.toModelString()
            )
        )

        return withTimeoutOrNull(SYNC_TIMEOUT_MS) {
            // This receive is fed only from inside the notify() mapping, so it resumes only while
            // something is collecting notify(). Without a collector, no Sync state is ever passed
            // along.
            syncResults.receive().let {
                Timber.d("Sync result: $it")
                BroadcastSyncResult(it.syncStatusValue)
            }
        }
    }

    /**
     * This only issues the read; the value is not returned here.
     */
    override fun refresh() {
        controller.broadcastScannerCommands.readBroadcastScannerValue()
    }
}
