/*
 * Drives a screen for joining audio broadcasts on a connected device. It looks up the device from
 * the navigation arguments. While the device is connected it merges the broadcast use case's state
 * with volume into a Connected UI state, and otherwise it emits Disconnected. User actions (play,
 * password, QR code, leave) record a pending broadcastId, call the join or leave callbacks carried
 * in the current state, and start a timeout. Each new merged emission then decides whether the
 * pending join succeeded, failed, or is still waiting. The collector and the action methods all
 * read and write the same uiState flow.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.characteristic.parseBroadcastUri
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.bytesEqualNullable
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.ListenToBroadcastUseCase
import com.bramevel.marshallbt.ui.fragment.device.homescreen.VolumeState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.VolumeUseCase
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState.Connected
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState.Connected.AuthState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState.Connected.Kind
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastAudioUri
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ListenToBroadcastViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val baseDeviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager,
    private val bluetoothAudioRoute: BluetoothAudioRoute
) : ViewModel() {

    /**
     * Assigned only in observeDevice, and replaced on every Connected device emission. The methods
     * that call it must only run after a device has connected once.
     */
    private lateinit var broadcastUseCase: ListenToBroadcastUseCase
    /**
     * Starts at Loading. Action methods only change the state when it is Connected, so actions
     * made while Loading or Disconnected are dropped.
     */
    private val uiState = MutableStateFlow<BroadcastUiState>(BroadcastUiState.Loading)
    val state: StateFlow<BroadcastUiState> = uiState
    /**
     * Feeds logFeatureScreenOpen; a new value makes the running collector log the feature again.
     */
    private val deviceType = MutableStateFlow<EventDeviceType?>(null)
    /**
     * At most one join timeout runs at a time; each new wait cancels the previous one first.
     */
    private var waitJob: Job? = null
    private var logJob: Job? = null

    companion object {
        // How long to wait for the device to join a broadcast
        private const val PLAY_STATUS_TIMEOUT_MS = 13_500L
    }

    /**
     * The route is registered here and unregistered in onCleared, so the pair spans the
     * ViewModel's whole life.
     */
    init {
        val args = ListenToBroadcastFragmentArgs.fromSavedStateHandle(savedStateHandle)
        val deviceId = args.deviceId
        bluetoothAudioRoute.register()
        initDevice(deviceId)
    }

    private fun updateConnectedState(update: (Connected) -> Connected) {
        (uiState.value as? Connected)?.let { connected ->
            uiState.value = update(connected)
        }
    }

    /**
     * Ends a pending join after 13.5 s. If the device still has not joined and no wrong-password
     * prompt is showing, the pending ID and auth state are cleared and kind becomes Broadcasting.
     * Otherwise only the pending ID is cleared. Clearing broadcastId is what ends the wait,
     * because buildViewState only carries it forward in its waiting branch.
     */
    private fun waitForPlayStatus() {
        cancelWaitJob()
        waitJob = viewModelScope.launch {
            delay(PLAY_STATUS_TIMEOUT_MS)
            (uiState.value as? Connected)?.let { connected ->
                if (!connected.isJoined && connected.authState !is AuthState.AuthRequired.WrongPassword) {
                    // Not joined and no wrong password shown: give up with an error
                    Timber.d("Cannot join broadcast ID ${connected.broadcastId}")
                    uiState.value = connected.copy(
                        broadcastId = null,
                        kind = Kind.Broadcasting,
                        authState = AuthState.Idle
                    )
                } else {
                    // Joined, or the wrong password is already shown
                    Timber.d("Finished waiting to join ${connected.broadcastId}")
                    uiState.value = connected.copy(broadcastId = null)
                }
            }
        }
    }

    /**
     * Passes the current broadcastState, whose join, leave and clear callbacks come from the use
     * case; does nothing when not Connected.
     */
    private fun withConnectedState(block: (BroadcastState) -> Unit) {
        (uiState.value as? Connected)?.let { block(it.broadcastState) }
    }

    /**
     * Has side effects on each call: it sets deviceType, restarts event logging and builds a new
     * broadcast use case. flatMapLatest in initDevice cancels the previous combined flow whenever
     * the device state changes.
     */
    private fun observeDevice(device: BaseDevice): Flow<BroadcastUiState> {
        deviceType.value = device.subType.toEventDeviceType()
        logFeatureScreenOpen()
        broadcastUseCase = ListenToBroadcastUseCase(
            baseDevice = device,
            appEventManager = appEventManager,
            bluetoothAudioRoute = bluetoothAudioRoute,
            scope = viewModelScope
        )
        val volumeUseCase = VolumeUseCase(device, false)
        // combine emits only once both sources have emitted, so uiState keeps its previous value
        // (e.g. Loading) until then.
        return combine(
            broadcastUseCase.observeBroadcastState(),
            volumeUseCase()
        ) { state, volume -> buildViewState(state, volume) }
    }

    private fun cancelWaitJob() {
        waitJob?.cancel()
        waitJob = null
    }

    private fun emptyStateFlow(): Flow<BroadcastUiState> {
        return flowOf(BroadcastUiState.Disconnected)
    }

    /**
     * True only when a join is pending, the device reports listening, and the active ID bytes
     * equal the pending ID; a null pending ID gives false.
     */
    private fun isSameBroadcastPlaying(state: BroadcastState): Boolean {
        val connected = uiState.value as? Connected
        return connected != null && state.isListening &&
            connected.broadcastId?.let { bytesEqualNullable(it, state.activeBroadcastId) } == true
    }

    /**
     * Matches by ID bytes in the current broadcast list; returns null when no item matches or the
     * match is not a WithCode item.
     */
    private fun findBroadcastCode(broadcast: Broadcast): String? {
        val connected = uiState.value as? Connected ?: return null
        return (connected.broadcastState.broadcasts
            .find { bytesEqualNullable(it.broadcast.broadcastIdBytes, broadcast.broadcastIdBytes) }
                as? BroadcastItem.WithCode)?.code
    }

    /**
     * Reads the previous uiState, so the result depends on what was stored before this emission.
     * Example: pending ID A, and the new state is listening with active ID A. The first branch
     * runs, the timeout is cancelled, auth resets and scanning is unblocked. broadcastId stays
     * null, so the join is no longer pending. With no previous Connected state, the defaults (no
     * ID, Idle kind and auth) are used.
     */
    private fun buildViewState(state: BroadcastState, volume: VolumeState): Connected {
        val connected = uiState.value as? Connected

        // Default state when nothing is selected
        var broadcastId: ByteArray? = null
        var kind: Kind = Kind.Idle
        var authState: AuthState = AuthState.Idle

        if (connected != null) {
            connected.broadcastId?.let { bytesEqualNullable(it, state.activeBroadcastId) }

            if (isSameBroadcastPlaying(state)) {
                // We're connected to the selected broadcast, clear everything
                Timber.d("Finally connected to ${connected.broadcastId}")
                // Without this the timeout could later overwrite the successful state.
                cancelWaitJob()
                authState = AuthState.Idle
                stopListening()
            } else if (state.listeningStatus == BroadcastListeningStatus.ERROR) {
                // Joining the broadcast failed
                Timber.w("Error while trying to join broadcast ID ${connected.broadcastId}")
                cancelWaitJob()
                // Looks up the pending broadcast in the previous list; if it is not there, the
                // earlier auth state is kept unchanged.
                val newBroadcast = connected.broadcastState.broadcasts
                    .find { bytesEqualNullable(it.broadcast.broadcastIdBytes, connected.broadcastId) }
                    ?.broadcast
                authState = when {
                    newBroadcast == null -> connected.authState
                    // No stored code means the broadcast is handed back to scanning and a password
                    // prompt is shown; a stored code that still failed means it was wrong.
                    findBroadcastCode(newBroadcast).isNullOrEmpty() -> {
                        // No code known, ask for it
                        broadcastUseCase.moveToScanBroadcasts(newBroadcast)
                        AuthState.AuthRequired.Initial(newBroadcast)
                    }
                    else -> {
                        // Have the code but it is wrong
                        AuthState.AuthRequired.WrongPassword(newBroadcast)
                    }
                }
            } else {
                // We are waiting to join a broadcast
                broadcastId = connected.broadcastId
                // A join is still pending, so the ID and any Authorizing state carry over to the
                // next emission.
                authState = connected.authState
            }
            // Kind is never derived from the device state. Only the timeout, a bad QR code and
            // clearErrorState change it.
            kind = connected.kind
        }

        return Connected(
            broadcastState = state,
            volume = volume,
            authState = authState,
            broadcastId = broadcastId,
            kind = kind
        )
    }

    /**
     * Cancels the previous collector so only one logs per device; each collector logs the current
     * type right away and again on each change.
     */
    private fun logFeatureScreenOpen() {
        logJob?.cancel()
        logJob = viewModelScope.launch {
            deviceType.collect {
                appEventManager.logFeatureOpen(Feature.BROADCAST_SCANNER, it)
            }
        }
    }

    /**
     * Records the pending ID before calling the join callback, so the following emissions can be
     * matched against it. Does nothing when not Connected.
     */
    private fun playBroadcast(broadcast: Broadcast, code: String? = null) {
        updateConnectedState {
            it.copy(broadcastId = broadcast.broadcastIdBytes)
        }
        withConnectedState { state ->
            waitForPlayStatus()
            state.onJoinBroadcast.invoke(broadcast, code)
        }
    }

    fun stopListening() {
        broadcastUseCase.unblockScan()
    }

    /**
     * Authorizing is set before joining and survives the waiting branch of buildViewState until
     * the join succeeds, fails or times out.
     */
    fun authorize(broadcast: Broadcast, password: String) {
        Timber.d("Join broadcast ${broadcast.name} with password")
        updateConnectedState {
            it.copy(authState = AuthState.AuthRequired.Authorizing(broadcast))
        }
        playBroadcast(broadcast, password)
    }

    fun stopPlayback() {
        broadcastUseCase.blockScan()
    }

    /**
     * Unblocks scanning and drops any password prompt or Authorizing state.
     */
    fun cancelAuthorize() {
        stopListening()
        updateConnectedState { it.copy(authState = AuthState.Idle) }
    }

    /**
     * Resets the Broadcasting kind set by the timeout or by an invalid QR code.
     */
    fun clearErrorState() {
        stopListening()
        updateConnectedState { it.copy(kind = Kind.Idle) }
    }

    override fun onCleared() {
        bluetoothAudioRoute.unregister()
        // Runs the use case's clear callback only if the last state was Connected.
        withConnectedState { it.onClear.invoke() }
        super.onCleared()
    }

    /**
     * Each device-state change replaces the inner flow. A Disconnected or NoDevice state emits
     * Disconnected once, and a connected device builds a fresh observation.
     */
    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            baseDeviceRepository.getBaseDevice(deviceId)
                .flatMapLatest { state ->
                    when (state) {
                        is DeviceState.Connected -> observeDevice(state.baseDevice)
                        DeviceState.Disconnected, DeviceState.NoDevice -> emptyStateFlow()
                    }
                }
                .collect { uiState.value = it }
        }
    }

    /**
     * Blocks scanning before asking the device to leave; skipped entirely when not Connected.
     */
    fun leaveBroadcast(broadcast: Broadcast) {
        withConnectedState {
            stopPlayback()
            it.onLeaveBroadcast.invoke(broadcast)
        }
    }

    /**
     * A valid URI for a broadcast other than the active one is joined with the code from the URI.
     * One already active only unblocks scanning. An unparsable URI, or one arriving while not
     * Connected, clears the pending ID and sets kind to Broadcasting; the not-Connected case
     * changes nothing.
     */
    fun onBroadcastAudioUriFound(uri: BroadcastAudioUri) {
        val broadcastUri = uri.parseBroadcastUri()
        val connected = uiState.value as? Connected
        if (broadcastUri != null && connected != null) {
            val broadcast = broadcastUri.broadcast
            if (!bytesEqualNullable(broadcast.broadcastIdBytes, connected.broadcastState.activeBroadcastId)) {
                Timber.d("Join broadcast from QR code: ${broadcast.name}")
                playBroadcast(broadcast, broadcastUri.code)
            } else {
                stopListening()
                Timber.d("Already playing that broadcast: ${broadcast.name}")
            }
        } else {
            // Clear any previous ID and show the error
            updateConnectedState {
                Timber.d("Broadcast audio URI has no valid broadcast")
                it.copy(broadcastId = null, kind = Kind.Broadcasting)
            }
        }
    }

    /**
     * Always blocks scanning first. A private broadcast (other than the one named in the check)
     * with a stored code joins through authorize without a prompt. With no stored code it only
     * shows the password prompt and does not join. Public broadcasts join without a code.
     */
    fun playPressed(broadcast: Broadcast) {
        stopPlayback()
        if (broadcast.isPrivate && broadcast.name.value != "LE-Zongle") {
            val code = findBroadcastCode(broadcast)
            if (code != null) {
                Timber.d("Already got broadcast code for ${broadcast.name}")
                authorize(broadcast, code)
            } else {
                updateConnectedState {
                    Timber.d("No broadcast code for ${broadcast.name}, ask for it")
                    it.copy(authState = AuthState.AuthRequired.Initial(broadcast))
                }
            }
        } else {
            playBroadcast(broadcast)
        }
    }
}
