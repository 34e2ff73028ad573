/*
 * Turns one device's connection updates from the repository into the screen state for the LED
 * intensity screen. initDevice switches each DeviceState to either a combined intensity-and-name
 * flow or a one-value disconnected flow, and writes the result into mutableState. State stays
 * Loading until initDevice is called and its first value arrives.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.DeviceNameUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@HiltViewModel
class LedIntensityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: BaseDeviceRepository
) : ViewModel() {

    /**
     * Device id read from the fragment's navigation arguments through the SavedStateHandle.
     */
    val deviceId = LedIntensityFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

    /**
     * Exposed read-only through state; only the collector in initDevice writes to it.
     */
    private val mutableState = MutableStateFlow<LedIntensityScreenState>(LedIntensityScreenState.Loading)
    val state: StateFlow<LedIntensityScreenState> = mutableState
    /**
     * Set from the device subtype each time deviceConnected runs; null until a device first
     * connects.
     */
    private val deviceType = MutableStateFlow<EventDeviceType?>(null)


    /**
     * Emits nothing until both the intensity flow and the name flow have emitted once, then emits
     * again whenever either changes, pairing the latest value of each.
     */
    private fun deviceConnected(device: BaseDevice): Flow<LedIntensityScreenState> {
        deviceType.value = device.subType.toEventDeviceType()
        val ledIntensityUseCase = LedIntensityUseCase(device.stateHelper.ledIntensityRepository)
        val deviceNameUseCase = DeviceNameUseCase(device.stateHelper.deviceName)
        val ledIntensityFlow = ledIntensityUseCase()
        return ledIntensityFlow.combine(deviceNameUseCase()) { ledIntensityState, deviceName ->
            LedIntensityScreenState.Connected(
                ledIntensityState = ledIntensityState,
                deviceName = deviceName
            )
        }
    }

    private fun disconnectedFlow(): Flow<LedIntensityScreenState> = flowOf(LedIntensityScreenState.Disconnected)

    fun initDevice(deviceId: String) {
        // Each call launches its own collector in viewModelScope, which is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch {
            // Follow the latest connection state of the device and publish the matching screen state
            repository.getBaseDevice(deviceId)
                .flatMapLatest { deviceState ->
                    when (deviceState) {
                        is DeviceState.Connected -> deviceConnected(deviceState.baseDevice)
                        // NoDevice is handled like Disconnected, and flatMapLatest cancels any
                        // earlier connected flow, so stale intensity values stop arriving.
                        DeviceState.Disconnected, DeviceState.NoDevice -> disconnectedFlow()
                    }
                }.collect(mutableState)
        }
    }
}
