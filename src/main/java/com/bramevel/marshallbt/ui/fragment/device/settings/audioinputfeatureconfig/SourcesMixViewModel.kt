/*
 * Builds the sources mix screen state from a device's connection state. Nothing is observed until
 * initDevice is called. Each repository emission switches to a single Loading value or a combined
 * connected stream, and the newest result is written to the shared state flow.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
class SourcesMixViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val asyncImageRepository: AsyncImageRepository,
    private val baseDeviceRepository: BaseDeviceRepository
) : ViewModel() {
    /**
     * initDevice takes the id as a parameter instead of reading this field.
     */
    val deviceId: String = SourcesMixFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

    /**
     * Starts as Disconnected, so observers see Disconnected before initDevice runs or before the
     * repository's first emission.
     */
    private val mutableState = MutableStateFlow<SourcesMixState>(SourcesMixState.Disconnected)
    val state: StateFlow<SourcesMixState> = mutableState

    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            // flatMapLatest cancels the previous inner flow on every new device state, so a
            // reconnect rebuilds the combined stream for the new BaseDevice and a disconnect stops
            // the old one.
            baseDeviceRepository.getBaseDevice(deviceId).flatMapLatest {
                when (it) {
                    DeviceState.Disconnected,
                    DeviceState.NoDevice -> loadingFlow()

                    is DeviceState.Connected -> deviceConnected(it.baseDevice)
                }
            }.collect { mutableState.value = it }
        }
    }

    private fun deviceConnected(device: BaseDevice): Flow<SourcesMixState> {
        val useCase = AudioInputFeatureConfigUseCase(device.stateHelper.audioInputFeatureConfig)
        val imageRetrieval = asyncImageRepository.getImage(
            ImageResourceProvider.SourceMixImages.sourceMixImage(
                device.subType,
            )
        )
        val deviceNameUseCase = DeviceNameUseCase(device.stateHelper.deviceName)
        // combine waits until all three flows have emitted once and then re-emits whenever any of
        // them changes, so Connected appears only when the image, config state and name are all
        // available.
        return combine(
            imageRetrieval, useCase(), deviceNameUseCase()
        ) { resource, audioInputFeatureConfigState, deviceName ->
            SourcesMixState.Connected(
                imageResource = resource,
                audioInputFeatureConfigState = audioInputFeatureConfigState,
                deviceName = deviceName
            )
        }
    }

    private fun loadingFlow(): Flow<SourcesMixState> = flowOf(SourcesMixState.Loading)
}
