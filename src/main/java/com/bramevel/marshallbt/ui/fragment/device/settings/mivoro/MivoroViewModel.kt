package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * Exposes Loading until initDevice runs and the first device state arrives. A connected device
 * keeps showing Loading until both the image flow and the mivoro flow have emitted once,
 * because combine waits for a value from every source.
 */
@HiltViewModel
class MivoroViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val imageRepository: AsyncImageRepository,
    private val deviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager
) : ViewModel() {

    // Private mutable state flow to hold the current UI state
    private val mutableState = MutableStateFlow<MivoroUiState>(MivoroUiState.Loading)

    // Publicly exposed state flow for the UI to observe
    val state: StateFlow<MivoroUiState> = mutableState

    // Private mutable state flow to store the device type
    private val mutableDeviceType = MutableStateFlow<EventDeviceType?>(null)

    /**
     * Read from the navigation arguments in the saved state, so it is restored with the ViewModel.
     * It may be null, and initDevice does not use it by itself.
     */
    val deviceId: String? = MivoroFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

    /**
     * Processes a connected device and returns a flow of UI states.
     * This function combines the device's mivoro state with the mivoro image state.
     *
     * @param device The connected device to process.
     * @return A flow of MivoroUiState representing the current state of the UI.
     */
    private fun deviceFlow(
        device: BaseDevice,
        appEventManager: ApplicationEventManager
    ): Flow<MivoroUiState> {

        // update current device type
        mutableDeviceType.value = device.subType.toEventDeviceType()

        // Create a new MivoroUseCase for the device's mivoro settings
        val mivoroUseCase = MivoroUseCase(device.stateHelper.mivoroRepo, device, appEventManager, viewModelScope)

        // Combine the mivoro image state and the mivoro state
        return combine(
            // Get the appropriate mivoro image
            imageRepository.getImage(ImageResourceProvider.MivoroImages.mivoroImage()),
            // Get the current mivoro state
            mivoroUseCase.invoke()
        ) { imageResource, mivoroState ->
            // Combine both flows into a MivoroUiState
            MivoroUiState.Connected(imageResource, mivoroState)
        }
    }

    /**
     * Handles the disconnected state of a device.
     *
     * @return A flow of MivoroUiState representing the disconnected state.
     */
    private fun disconnectedFlow(): Flow<MivoroUiState> = flowOf(MivoroUiState.Disconnected)

    /**
     * Initialize device by retrieving it and set the UI state accordingly.
     *
     * @param deviceId identifier of device to retrieve
     */
    fun initDevice(deviceId: String) {
        // Each call launches another collector in viewModelScope that writes the same state until
        // the ViewModel is cleared, and nothing here cancels an earlier one.
        viewModelScope.launch {
            // flatMapLatest cancels the previous inner flow on each new device state, so a
            // reconnect builds a fresh MivoroUseCase and a disconnect stops the old image and
            // mivoro collection.
            deviceRepository.getBaseDevice(deviceId)
                .flatMapLatest { deviceState ->
                    when (deviceState) {
                        // If a device is connected, process it
                        is DeviceState.Connected -> deviceFlow(deviceState.baseDevice, appEventManager)

                        // If no device or no connection, show disconnected state
                        DeviceState.NoDevice, DeviceState.Disconnected -> disconnectedFlow()
                    }
                }
                // Collect the resulting flow and update the UI state
                .collect { state ->
                    mutableState.value = state
                }
        }
    }
}
