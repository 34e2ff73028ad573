/*
 * A ViewModel that reads deviceId from navigation arguments and turns the repository's connection
 * state for that device into a ShareAudioState2 exposed as a StateFlow. The state starts as
 * UnavailableState until the repository's first emission. Connected maps to ActiveState, while
 * NoDevice and Disconnected both map to InactiveState. Collection runs in viewModelScope and is
 * cancelled when the ViewModel is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class AuracastInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val baseDeviceRepository: BaseDeviceRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<ShareAudioState2>(
        ShareAudioState2.UnavailableState,
    )
    /**
     * Declared above the init block, so it is already read when init runs.
     */
    private val deviceId: String? =
        AuracastInfoFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

    val state: StateFlow<ShareAudioState2> = mutableState

    private fun buildEnableFlow(): Flow<ShareAudioState2> = flowOf(
        value = ShareAudioState2.ActiveState,
    )

    private fun buildDisableFlow(): Flow<ShareAudioState2> = flowOf(
        value = ShareAudioState2.InactiveState,
    )

    fun getDeviceId() =
        deviceId

    init {
        // Throws if the navigation arguments carry no deviceId.
        initDevice(deviceId!!)
    }

    /**
     * Each call launches another collector, and all of them write to the same mutableState.
     */
    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            // flatMapLatest drops the previous inner flow whenever a new DeviceState arrives.
            baseDeviceRepository.getBaseDevice(deviceId)
                .flatMapLatest { deviceState ->
                    when (deviceState) {
                        is DeviceState.Connected -> buildEnableFlow()
                        DeviceState.NoDevice, DeviceState.Disconnected -> buildDisableFlow()
                    }
                }
                .collect { state ->
                    mutableState.value = state
                }
        }
    }

}
