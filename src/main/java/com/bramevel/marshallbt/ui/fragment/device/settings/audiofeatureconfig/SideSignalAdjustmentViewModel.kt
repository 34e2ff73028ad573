/*
 * Turns a device id into a stream of screen states for side signal adjustment. uiState starts at
 * Loading and changes only after initDevice is called. initDevice collects the repository's device
 * states, switches each one to either a combined image-and-config flow or a single Disconnected
 * value, and writes every result into the shared mutable state. The companion constants bound the
 * level range.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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

@HiltViewModel
class SideSignalAdjustmentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val asyncImageRepository: AsyncImageRepository,
    private val baseDeviceRepository: BaseDeviceRepository,
) : ViewModel() {
    /**
     * Read from the navigation arguments and may be null. initDevice uses its own parameter
     * instead of this field.
     */
    val deviceId: String? = SideSignalAdjustmentFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId
    /**
     * Holds Loading until the first state arrives from the collector in initDevice.
     */
    private val mutableState: MutableStateFlow<SideSignalAdjustmentState> = MutableStateFlow(SideSignalAdjustmentState.Loading)

    val uiState: StateFlow<SideSignalAdjustmentState> = mutableState

    private fun deviceConnected(connectedDevice: BaseDevice): Flow<SideSignalAdjustmentState> {
        // A new use case is built for each connected emission, from that device's audio feature
        // config source.
        val audioFeatureConfigUseCase = AudioFeatureConfigUseCase(connectedDevice.stateHelper.audioFeatureConfigSource)

        // combine waits until both the image and the config flows have emitted, so uiState keeps
        // its previous value until then.
        return combine(
            asyncImageRepository.getImage(ImageResourceProvider.MivoroImages.mivoroImage()),
            audioFeatureConfigUseCase()
        ) { imageResource, audioFeatureConfigState ->
            SideSignalAdjustmentState.Connected(
                imageResource = imageResource,
                audioFeatureConfigState = audioFeatureConfigState
            )
        }
    }

    /**
     * Creates a flow for the disconnected state.
     *
     * @return Flow containing only the Disconnected state.
     */
    private fun disconnectedFlowOf(): Flow<SideSignalAdjustmentState> {
        return flowOf(SideSignalAdjustmentState.Disconnected)
    }

    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            // flatMapLatest cancels the previous inner flow when the device state changes, so an
            // old Connected flow stops updating once the device disconnects.
            baseDeviceRepository.getBaseDevice(deviceId).flatMapLatest { deviceState ->
                when (deviceState) {
                    is DeviceState.Connected -> deviceConnected(deviceState.baseDevice)
                    // NoDevice and Disconnected produce the same screen state.
                    DeviceState.NoDevice, DeviceState.Disconnected -> disconnectedFlowOf()
                }
            }.collect { state ->
                mutableState.value = state
            }
        }
    }


    companion object{
        /**
         * The range is inclusive, 0 through 6, which gives seven levels.
         */
        const val MIN_SIDE_SIGNAL_LEVEL = 0
        const val MAX_SIDE_SIGNAL_LEVEL = 6
    }
}
