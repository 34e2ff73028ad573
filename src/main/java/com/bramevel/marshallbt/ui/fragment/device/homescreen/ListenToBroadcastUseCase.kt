/*
 * Keeps a device's list of audio broadcasts, found by scanning or by QR code, and turns the
 * scanner repository's state and QR results into BroadcastState values for the UI.
 * observeBroadcastState merges two flows: the scanner state flow updates the scanner, sync and
 * listening status, and the QR flow moves items into a separate map. Both then rebuild one state
 * from the two maps. A busy flag, set through blockScan and unblockScan, starts or stops a
 * periodic scan loop. Joining a broadcast may first stop local playback and wait before syncing.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastScannerStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastSyncStatus
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastSyncRepoModel
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.ScanState
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.bytesEqualNullable
import com.bramevel.marshallbt.ui.fragment.device.homescreen.BroadcastKeyKt.broadcastKey
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastState
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class ListenToBroadcastUseCase(
    baseDevice: BaseDevice,
    private val appEventManager: ApplicationEventManager,
    private val bluetoothAudioRoute: BluetoothAudioRoute,
    private val scope: CoroutineScope
) {
    /**
     * The three repositories below all come from the device's stateHelper. prepareToStartListening
     * reads the play control characteristic through device again instead of through
     * playStatusRepository.
     */
    private val device = baseDevice
    private val scannerRepository = baseDevice.stateHelper.broadcastScanner
    private val playStatusRepository = baseDevice.stateHelper.playControlCharacteristic
    private val qrCodeRepository = baseDevice.stateHelper.broadcastUriChannel
    private val eventDeviceType = baseDevice.subType.toEventDeviceType()

    /**
     * Both maps are keyed by broadcastKey, and code here keeps each key in at most one of them. QR
     * entries win over scanned ones, so a broadcast joined by QR code is not replaced by a later
     * scan result.
     */
    private var qrBroadcasts: MutableMap<String, BroadcastItem> = mutableMapOf()
    private var scanBroadcasts: MutableMap<String, BroadcastItem> = mutableMapOf()

    private fun addScannedBroadcasts(vararg broadcasts: BroadcastItem) {
        // A scanned item whose key is already in the QR map is dropped. Other items overwrite any
        // earlier scan entry with the same key.
        broadcasts.forEach { broadcastItem ->
            if(!qrBroadcasts.containsKey(broadcastKey(broadcastItem.broadcast))) {
                scanBroadcasts[broadcastKey(broadcastItem.broadcast)] = broadcastItem
            }
        }
    }

    private fun moveToQrBroadcasts(audioUri: BroadcastItem.BroadcastAudioUri) {
        scanBroadcasts.remove(broadcastKey(audioUri.broadcast))
        qrBroadcasts[broadcastKey(audioUri.broadcast)] = audioUri
    }

    private fun clearScanList() {
        // Removes every scanned entry except the one whose id bytes match the broadcast now
        // playing, so the active broadcast stays listed while a new scan refills the map. If
        // nothing is playing, every scanned entry is cleared.
        scanBroadcasts.entries.removeIf {
            !bytesEqualNullable(it.value.broadcast.broadcastIdBytes, currentPlayData())
        }
    }

    /**
     * Each repository state first updates the shared fields and maps, then builds a new
     * BroadcastState, so every emission reflects the combined QR and scan lists.
     */
    private fun broadcastScannerStates(): Flow<BroadcastState>  = scannerRepository.read().map { state ->
        when (state) {
            is ScanState.ScannedState -> {
                val flowState = state.broadcasts.toTypedArray()
                addScannedBroadcasts(*flowState)
            }

            is ScanState.ScanningState -> {
                setScannerStatus(BroadcastScannerStatus.SCANNING)
                // A null listeningStatus leaves the play data and listening status unchanged. STOP
                // and ERROR both clear the active broadcast here, unlike updateListeningStatus,
                // where ERROR keeps it.
                state.listeningStatus?.let { newPlayStatus ->
                    setPlayData(when(newPlayStatus) {
                        BroadcastListeningStatus.STOP, BroadcastListeningStatus.ERROR -> null
                        BroadcastListeningStatus.PLAYING -> state.broadcastId
                    })
                    listeningStatus = newPlayStatus
                }

                state.syncStatus?.let { syncStatus = it }
            }

            is ScanState.StoppedState -> {
                setScannerStatus(BroadcastScannerStatus.IDLE)
                state.syncStatus?.let { syncStatus = it }
                updateListeningStatus(state.listeningStatus, state.broadcastId)
            }

            is ScanState.PlayingState -> {
                updateListeningStatus(playingStatus = state.listeningStatus, state.broadcastId)
            }

            is ScanState.SyncedState -> {
                syncStatus = state.syncStatus

                // A successful sync turns a leftover ERROR into STOP but does not touch the active
                // broadcast id.
                if (listeningStatus == BroadcastListeningStatus.ERROR) {
                    Timber.d("Need to clear ERROR playing status")
                    listeningStatus = BroadcastListeningStatus.STOP
                }
            }
        }
        buildBroadcastState()
    }

    /**
     * Each QR result is moved into the QR map before its state is built, so the scanned broadcast
     * appears in that state's list.
     */
    private fun qrCodeStates() = qrCodeRepository.broadcastFlow.map { onQrCodeScanned(it) }

    private val playData: MutableState<BroadcastId?> = mutableStateOf(null)

    /**
     * Gives the raw id bytes of the broadcast being played, or null. clearScanList and
     * activeBroadcastId both use it.
     */
    private fun currentPlayData() = playData.value?.byteArray

    private fun allBroadcasts() = (qrBroadcasts.values + scanBroadcasts.values).toList()

    private var listeningStatus: BroadcastListeningStatus = BroadcastListeningStatus.STOP
    private var syncStatus: BroadcastSyncStatus = BroadcastSyncStatus.NOT_SYNCED

    /**
     * codeFromQr is captured by onJoinBroadcast, so only states built from a QR scan prefer the QR
     * uri over the caller's broadcastId as the key.
     */
    internal fun buildBroadcastState(codeFromQr: String? = null): BroadcastState =
        BroadcastState(
            broadcasts = allBroadcasts(),
            status = getScannerStatus(),
            syncStatus = syncStatus,
            listeningStatus = listeningStatus,
            activeBroadcastId = currentPlayData(),
            onJoinBroadcast = { broadcastItem, broadcastId ->
                // connect to the broadcast
                appEventManager.logDeviceEvent(
                    "broadcast_listening_connect",
                    eventDeviceType
                )
                val preferredEncryptionKey = codeFromQr ?: broadcastId
                prepareToStartListening(broadcastItem.toBroadcastInfo(preferredEncryptionKey))
            },
            onLeaveBroadcast = { scannerRepository.startSync() },
            onClear = {
                scannerRepository.stopSync()
                busyJob?.cancel()
                busyJob = null
                periodicScanJob?.cancel()
                periodicScanJob = null
            },
            isBusy = false
        ).also {
            // Per the code, onClear cancels the busy observer as well. After that, blockScan and
            // unblockScan no longer start or stop scanning.
            Timber.d("Some broadcast state, got ${it.broadcasts.size} broadcasts")
        }

    private fun onQrCodeScanned(audioUri: BroadcastItem.BroadcastAudioUri): BroadcastState {
        moveToQrBroadcasts(audioUri)
        return buildBroadcastState(audioUri.broadcastCode)
    }

    private fun getScannerStatus() = scannerStatus.value

    private fun updateListeningStatus(
        playingStatus: BroadcastListeningStatus?,
        broadcastKey: BroadcastId?
    ) {
        // When playingStatus is null, the earlier status decides. For example, after PLAYING, a
        // state with a null status still sets the active id to that state's broadcastId, which may
        // be null.
        playingStatus?.let { this.listeningStatus = it }
        when (listeningStatus) {
            BroadcastListeningStatus.STOP -> {
                setPlayData(null)
            }
            BroadcastListeningStatus.PLAYING -> {
                setPlayData(broadcastKey)
            }
            BroadcastListeningStatus.ERROR -> {
                Timber.d("Bad code response!")
            }
        }
    }

    private val scannerStatus: MutableState<BroadcastScannerStatus> =
        mutableStateOf(BroadcastScannerStatus.IDLE)

    private val busyState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        // The busy observer runs only for enabled scanners. Otherwise no periodic scan is ever
        // started.
        if(scannerRepository.isEnabled()) {
            observeIsBusy()
        }
    }

    /**
     * NB: we must not scan for broadcasts while busy.
     */
    private var busyJob: Job? = null
    private var periodicScanJob: Job? = null

    private fun observeIsBusy() {
        busyJob = scope.launch {
            // busyState is a StateFlow, so collection begins with its current value, false, and
            // starts a scan loop at once. Repeated blockScan or unblockScan calls with an
            // unchanged value emit nothing, so they don't start a second loop.
            busyState.collect { isBusy ->

                Timber.d("Is busy? ${busyState.value}")

                if(isBusy) {
                    Timber.d("Busy, don't scan for broadcasts (cancel if in progress)")
                    periodicScanJob?.cancel()
                    periodicScanJob = null
                    // Sync is stopped as well as scanning while busy.
                    scannerRepository.stopSync()
                } else {
                    Timber.d("Free, scan for broadcasts")
                    startPeriodicScan()
                }
            }
        }
    }

    private fun prepareToStartListening(broadcastRepoModel: BroadcastSyncRepoModel) {
        scope.launch {
            val playStatus = device.stateHelper.playControlCharacteristic.read().first()

            // A null read counts as not playing. If the device is already listening to a
            // broadcast, it switches straight away without stopping playback.
            if(playStatus != true || listeningStatus == BroadcastListeningStatus.PLAYING) {
                startListening(broadcastRepoModel)
            } else {
                // when we want to switch to broadcast, we need to stop the current play, wait for
                // the actual stop, and only then start listening
                playStatusRepository.pushPlayControl(false)

                // wait for approx. 1 sec while the actual playing is stopped
                val playStatusResult = withTimeoutOrNull(1000) {
                    // Completes at the first false value, including a current one, or gives null
                    // after 1000 ms. Together with the fixed wait, up to 4.5 seconds pass before
                    // syncing.
                    device.stateHelper.playControlCharacteristic.read().distinctUntilChanged().filter { !it }.first()
                }

                // wait ANOTHER 3.5 sec for synchronization
                delay(PLAY_STATUS_WAIT_MILLIS)

                Timber.d("Play status is $playStatusResult; whatever it is, try to sync now")
                startListening(broadcastRepoModel)
            }
        }
    }

    private fun setPlayData(broadcastId: BroadcastId?) {
        playData.value = broadcastId
    }

    private fun setScannerStatus(status: BroadcastScannerStatus) {
        scannerStatus.value = status
    }

    private fun startListening(broadcastRepoModel: BroadcastSyncRepoModel) {
        scope.launch {
            // A null result means the sync failed. Only a successful sync goes on to stop the
            // scan, 500 ms later.
            val broadcastSync = scannerRepository.sync(broadcastRepoModel)

            if(broadcastSync == null) {
                Timber.i("Could not sync")
            } else {
                Timber.d("BroadcastSynced: $broadcastSync")
                delay(500)
                scannerRepository.stopScan()
            }
        }
    }

    private fun startPeriodicScan() {
        // The first check comes 500 ms after start. While the scanner is idle, each round starts a
        // 30-second scan and then waits 1000 + 500 ms before checking again. While scanning, it
        // checks every 500 ms until the repository reports StoppedState.
        periodicScanJob = scope.launch {
            delay(POLL_INTERVAL_MILLIS.milliseconds)
            while (true) {
                // Not scanning now; initiate a scan
                if (getScannerStatus() == BroadcastScannerStatus.IDLE) {
                    clearScanList()
                    scannerRepository.startScan(SCAN_WINDOW_SECONDS)
                    delay(1000)
                }

                delay(POLL_INTERVAL_MILLIS.milliseconds)
            }
        }
    }

    fun blockScan() {
        Timber.i("Block scan, is busy")
        busyState.value = true
    }

    fun unblockScan() {
        Timber.i("Unblock scan, is _not_ busy")
        busyState.value = false
    }

    fun moveToScanBroadcasts(broadcast: Broadcast) {
        // The reverse of moveToQrBroadcasts. Nothing happens if the broadcast is not in the QR
        // map.
        qrBroadcasts[broadcastKey(broadcast)]?.let {
            qrBroadcasts.remove(broadcastKey(broadcast))
            scanBroadcasts[broadcastKey(broadcast)] = it
        }
    }

    fun observeBroadcastState(): Flow<BroadcastState> = flow {
        // Collectors always get a busy placeholder before any repository state. A disabled scanner
        // gets one more state marking the broadcast flow off, and then the flow ends.
        emit(BroadcastState(isBusy = true))

        if(scannerRepository.isEnabled()) {
            emitAll(merge(broadcastScannerStates(), qrCodeStates()))
        } else {
            emit(BroadcastState(isBroadcastFlowEnabled = false))
        }
    }

    companion object {
        // For approximately how long to run a scan?
        private const val SCAN_WINDOW_SECONDS = 30L

        // How often to trigger the loop
        private const val POLL_INTERVAL_MILLIS = 500L

        // After stopping the current play, how long to wait before syncing to the broadcast?
        const val PLAY_STATUS_WAIT_MILLIS = 3500L
    }
}
