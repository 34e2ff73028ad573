/*
 * Exposes the USB-C settings screen state as a StateFlow. initDevice subscribes to the
 * repository's state for one device and, for each state, switches to either a combined connected
 * flow or a single Unavailable value. uiState starts at Initial and changes only after initDevice
 * is called and the chosen flow emits.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig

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
import com.bramevel.marshallbt.ui.fragment.device.homescreen.DeviceNameUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class UsbcSettingViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val imageRepository: AsyncImageRepository,
    private val deviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager,
) : ViewModel() {

    /**
     * Read from the navigation arguments kept in the SavedStateHandle; it is nullable, so callers
     * must pass a non-null id to initDevice themselves.
     */
    val deviceId: String? =
        UsbcSettingFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

    private val mutableUiState = MutableStateFlow<UsbcSettingState>(UsbcSettingState.Initial)
    val uiState: StateFlow<UsbcSettingState> = mutableUiState

    private val deviceType = MutableStateFlow<EventDeviceType?>(null)

    private fun createConnectedFlow(
        device: BaseDevice,
        appEventManager: ApplicationEventManager
    ): Flow<UsbcSettingState> {
        deviceType.value = device.subType.toEventDeviceType()

        // Both use cases are built for each connected device, so a reconnect yields fresh
        // instances bound to the new device's state helper.
        val usbcConfigUseCase = UsbcConfigUseCase(device.stateHelper.usbcConfig, device, appEventManager)
        val deviceNameUseCase = DeviceNameUseCase(device.stateHelper.deviceName)

        // combine waits until the image, USB-C config and name flows have each emitted once, so
        // uiState stays Initial until then; afterwards any single emission rebuilds Connected with
        // the latest value of all three.
        return combine(
            imageRepository.getImage(
                ImageResourceProvider.UsbCModeImages.usbCModeImage(device.subType)
            ),
            usbcConfigUseCase.observeState(),
            deviceNameUseCase(),
        ) { imageResource, state, name ->
            UsbcSettingState.Connected(
                imageResource = imageResource,
                usbSettingState = state,
                deviceName = name,
            )
        }
    }

    private fun unavailableState(): Flow<UsbcSettingState> =
        flowOf(UsbcSettingState.Unavailable)

    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            // Switch to the flow matching the latest device state and publish its values.
            deviceRepository.getBaseDevice(deviceId)
                .flatMapLatest { state ->
                    when (state) {
                        is DeviceState.Connected -> createConnectedFlow(
                            state.baseDevice,
                            appEventManager
                        )
                        // Both non-connected states map to a one-shot Unavailable, and
                        // flatMapLatest cancels any running connected flow, so its observers stop
                        // on disconnect.
                        DeviceState.Disconnected,
                        DeviceState.NoDevice -> unavailableState()
                    }
                }
                .collect { state ->
                    mutableUiState.value = state
                }
        }
    }
}
