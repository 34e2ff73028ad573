/*
 * Backs the QR scanner screen by exposing a camera analyzer, forwarding each parsed broadcast URI
 * to the connected device's broadcast channel and publishing it as UI state. On creation it reads
 * the device id from navigation arguments, watches the device repository for a connection, logs
 * the scanner-open event and subscribes to the analyzer's results. The channel is set
 * asynchronously, so a scan that arrives before the device connects only updates the UI.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

import androidx.camera.core.ImageAnalysis
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.repository.characteristic.BroadcastUriChannel
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class QRCodeScannerViewModel
    @Inject
    constructor(
        savedStateHandle: SavedStateHandle,
        private val appEventManager: ApplicationEventManager,
        private val qrCodeAnalyzer: QRCodeAnalyzer,
        private val baseDeviceRepository: BaseDeviceRepository,
    ) : ViewModel() {
        // Stays null until a Connected state is seen, and keeps the last connected device's
        // channel afterwards.
        private var broadcastCharacteristic: BroadcastUriChannel? = null

        private val mutableUiState = MutableStateFlow<ParseResult>(ParseResult.Invalid)
        val uiState = mutableUiState as StateFlow<ParseResult>

        private val deviceType = MutableStateFlow<EventDeviceType?>(null)

        val imageAnalyzer: ImageAnalysis.Analyzer
            get() = qrCodeAnalyzer

        init {
            val arguments = QRCodeScannerFragmentArgs.fromSavedStateHandle(savedStateHandle)

            initDevice(arguments.deviceId)
            logQrCodeScannerOpen()

            viewModelScope.launch {
                qrCodeAnalyzer.state
                    .filterNotNull()
                    .drop(1)
                    .collect { broadcastAudioUri: BroadcastAudioUri ->
                        Timber.d("Got broadcast URI: ${broadcastAudioUri.broadcastName}")
                        // The safe call skips the device write when no channel is known yet, but
                        // Found is still published.
                        broadcastCharacteristic?.onBroadcastUriScanned(broadcastAudioUri)
                        mutableUiState.value = ParseResult.Found(broadcastAudioUri)
                    }
            }
        }

        fun resetScan() {
            // NotFound is distinct from the initial Invalid state.
            mutableUiState.value = ParseResult.NotFound
        }

        fun initDevice(deviceId: String) {
            viewModelScope.launch {
                baseDeviceRepository
                    .getBaseDevice(deviceId)
                    .collect { state ->
                        when (state) {
                            is DeviceState.Connected -> {
                                // Each later Connected emission replaces the channel, and other
                                // states leave it unchanged.
                                broadcastCharacteristic = state.baseDevice.stateHelper.broadcastUriChannel
                            }
                            else -> Unit
                        }
                    }
            }
        }

        private fun logQrCodeScannerOpen() {
            viewModelScope.launch {
                // The collector also runs for the initial null value, so the event is logged once
                // on open.
                deviceType.collect {
                    appEventManager.logEvent("broadcast_listening_scan_qr_code")
                }
            }
        }
    }
