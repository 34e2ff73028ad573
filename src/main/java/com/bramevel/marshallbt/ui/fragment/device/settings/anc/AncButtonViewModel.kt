/*
 * Produces the screen state for a headphones ANC button. initDevice collects the repository's
 * device-state stream for one id and writes each result into mutableUiState, which uiState exposes
 * read-only. For a connected device, that result combines the button image with the button-config
 * state. For a disconnected or missing device, it is a single Idle value. uiState holds Loading
 * until the first value arrives, and collection runs in viewModelScope, so it stops when the view
 * model is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import com.bramevel.marshallbt.repository.image.ImageSource as ImageState
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

@HiltViewModel
class AncButtonViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val imageRepository: AsyncImageRepository,
    private val deviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager,
    val deviceManager: DeviceManager,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableUiState = MutableStateFlow<HeadphonesUiState>(HeadphonesUiState.Loading)
    val uiState: StateFlow<HeadphonesUiState> = mutableUiState

    /**
     * Set inside observeDevice, so it holds the event device type of the most recently connected
     * device.
     */
    private val mutableDeviceType = MutableStateFlow<EventDeviceType?>(null)

    private val enabledLiveData = MutableLiveData(true)
    val isEnabled: LiveData<Boolean> get() = enabledLiveData

    /**
     * Read from the navigation arguments in the saved state, so it can be null if no id was
     * passed.
     */
    val deviceId: String? = AncButtonFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

    private fun observeDevice(device: BaseDevice): Flow<HeadphonesUiState> {
        // This is a side effect that runs each time a Connected state is mapped, not only on the
        // first connection.
        mutableDeviceType.value = device.subType.toEventDeviceType()
        val habcuc = HeadphonesABConfigUseCase(
            device.stateHelper.mButtonConfig,
            appEventManager,
            device
        )
        val imageFlow: Flow<ImageState> = imageRepository.getImage(
            ImageResourceProvider.AncButtonImages.ancButtonImage(deviceSubType = device.subType, color = device.color)
        )
        val ancButtonFlow: Flow<HeadphonesButtonState> = habcuc.invoke()

        // combine waits until both the image and the button state have emitted once. After that it
        // emits a new Connected value whenever either changes, paired with the latest value of the
        // other.
        return combine(imageFlow, ancButtonFlow) { image, ancButtonState ->
            HeadphonesUiState.Connected(
                imageResource = image,
                ancButtonState = ancButtonState
            )
        }
    }

    private fun idleFlow() = flowOf(HeadphonesUiState.Idle)

    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            // flatMapLatest cancels the previous inner flow when a new device state arrives. For
            // example, after a disconnect the image and button observation stops and Idle is
            // emitted.
            deviceRepository.getBaseDevice(deviceId = deviceId)
                .flatMapLatest { deviceState ->
                    when (deviceState) {
                        is DeviceState.Connected -> observeDevice(deviceState.baseDevice)
                        // Disconnected and NoDevice look the same on screen: each emits Idle once.
                        DeviceState.Disconnected -> idleFlow()
                        DeviceState.NoDevice -> idleFlow()
                    }
                }.collect { mutableUiState.value = it }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
