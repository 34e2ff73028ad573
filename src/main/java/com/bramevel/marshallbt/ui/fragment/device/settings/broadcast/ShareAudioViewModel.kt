/*
 * Drives the broadcast-sharing screen for one device, whose id comes from the navigation
 * arguments. `initDevice` follows the repository's device state and keeps only the newest branch.
 * A connected device produces a live screen state built from the share-audio use case, the play
 * flag, the listening status and a rendered QR bitmap. Any other state produces a single
 * `Disconnected`. Each connect also records the device type and restarts a job that logs the
 * feature opening.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.ShareAudioUseCase
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QrCodeGenerator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class ShareAudioViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val baseDeviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager,
    private val qrGenerator: QrCodeGenerator
) : ViewModel() {

    @JvmField
    val deviceId = ShareAudioFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId
    /**
     * Stays `Searching` until the repository emits. Only this class writes it; the UI sees it
     * read-only through `state`.
     */
    private val mutableState: MutableStateFlow<BroadcastScreenState> =
        MutableStateFlow(BroadcastScreenState.Searching)
    val state: StateFlow<BroadcastScreenState> = mutableState
    /**
     * Null until the first connected device. The logging job collects it.
     */
    private val deviceType = MutableStateFlow<EventDeviceType?>(null)
    /**
     * Kept so that each new connect cancels the previous logger instead of stacking collectors.
     */
    private var logFeatureJob: Job? = null

    fun getDeviceId(): String = deviceId

    fun loadDevice(deviceId: String) {
        initDevice(deviceId)
    }

    /**
     * Each call launches a separate collector in `viewModelScope`, all writing to the same
     * `mutableState`.
     */
    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            // `flatMapLatest` cancels the running inner flow on every new device state, so a
            // disconnect stops the `combine`.
            baseDeviceRepository.getBaseDevice(deviceId = deviceId)
                .flatMapLatest { deviceState ->
                    when (deviceState) {
                        is DeviceState.Connected -> deviceConnected(deviceState.baseDevice)
                        // Both non-connected cases collapse into one `Disconnected` emission.
                        DeviceState.Disconnected,
                        DeviceState.NoDevice -> emptyStateFlow()
                    }
                }
                .collect {
                    mutableState.value = it
                }
        }
    }

    /**
     * Runs on every `Connected` emission, creating a fresh use case and restarting logging each
     * time.
     */
    private fun deviceConnected(device: BaseDevice) =
        device.run {
            // The qualified `this` is required because inside `run` the receiver is `device`.
            this@ShareAudioViewModel.deviceType.value = subType.toEventDeviceType()
            logFeatureScreenOpen()

            val observeShareAudioState = ShareAudioUseCase(
                device, appEventManager, viewModelScope
            )

            // Share audio state, source playing flag and listening status build one screen state
            combine(
                observeShareAudioState.observeState(),
                stateHelper.playControlCharacteristic.read(),
                stateHelper.broadcastScanner.readStatus()
            ) { shareAudioState, isPlaying, listeningStatus ->
                val bitmap =
                    qrGenerator.render(shareAudioState.metadata, shareAudioState.broadcasting)
                // `combine` emits only after all three sources have emitted at least once. After
                // that it re-renders the QR bitmap on every change from any source, even when only
                // `isPlaying` changed.
                BroadcastScreenState.Connected(
                    broadcastScannerState = shareAudioState,
                    qrCode = bitmap,
                    isPlaying = isPlaying,
                    listeningStatus = listeningStatus
                )
            }
        }

    /**
     * Emits once and completes, so `state` stays `Disconnected` until the repository emits again.
     */
    private fun emptyStateFlow() = flowOf(BroadcastScreenState.Disconnected)

    private fun logFeatureScreenOpen() {
        logFeatureJob?.cancel()
        logFeatureJob = viewModelScope.launch {
            // A `StateFlow` hands its current value to each new collector, so every restart logs
            // once. It logs again whenever the type changes to an unequal value.
            deviceType.collect {
                appEventManager.logFeatureOpen(Feature.BROADCAST_SENDER, it)
            }
        }
    }
}
