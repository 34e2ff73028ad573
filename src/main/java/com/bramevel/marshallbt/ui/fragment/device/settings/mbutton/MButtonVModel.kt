/*
 * Turns a device repository's connection states into UI state for a button-settings screen.
 * initDevice collects the repository flow for one device id and maps each state with
 * flatMapLatest: a connected device becomes a combined stream of its button image and use-case
 * state, and no device or a disconnected one becomes Loading. Every emitted state is written to
 * mutableUiState and read by observers through uiState. Nothing leaves Loading until initDevice
 * has been called.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.DeviceManager
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import dagger.hilt.android.lifecycle.HiltViewModel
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
class MButtonVModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val asyncImageRepository: AsyncImageRepository,
    private val baseDeviceRepository: BaseDeviceRepository,
    private val appEventManager: ApplicationEventManager,
    val deviceManager: DeviceManager
) : ViewModel() {

    /**
     * Read from the navigation arguments in the saved state; initDevice takes its id as a
     * parameter rather than reading this field.
     */
    val deviceId = MButtonFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

    private var disposables = CompositeDisposable()

    /**
     * Starts as Loading and stays there until the repository's first state is collected in
     * initDevice.
     */
    private val mutableUiState = MutableStateFlow<MButtonUiState>(MButtonUiState.Loading)
    /**
     * Typed as a read-only StateFlow so observers can read but not set the state.
     */
    val uiState: StateFlow<MButtonUiState> = mutableUiState

    private val mutableDeviceType = MutableStateFlow<EventDeviceType?>(null)

    private val loadingState = MutableLiveData(true)
    val loading: LiveData<Boolean> get() = loadingState

    /**
     * Decides tabsSupported in deviceConnected, so only WATERS devices report tabs.
     */
    private fun BaseDevice.isWaters() = subType == DeviceSubType.WATERS

    /**
     * combine emits nothing until both the image flow and the use-case flow have emitted once,
     * then re-emits whenever either changes. supportedActions and tabsSupported are computed once
     * per call and stay fixed for that flow.
     */
    private fun BaseDevice.deviceConnected(): Flow<MButtonUiState> = with(this) {
        // update the device type flow
        mutableDeviceType.value = this.subType.toEventDeviceType()

        // Built from this device's state helper data and the device itself, then invoked as
        // mBtnUseCase() inside combine to get its state flow.
        val mBtnUseCase = MButtonConfigUseCase(
            stateHelper.mButtonConfig,
            stateHelper.mButtonAction,
            stateHelper.eqExtendedData,
            appEventManager,
            this
        )

        // The image is picked by both subType and color.
        val mBttnImage = asyncImageRepository.getImage(
            ImageResourceProvider.MButtonImages.mButtonImage(subType, color)
        )

        val supportedActions = supportedActionsFor(this)
        val tabsSupported = isWaters()

        combine(
            mBttnImage,
            mBtnUseCase()
        ) { mBtnImage, mBtnState ->
            MButtonUiState.Connected(
                mBtnImage,
                mBtnState,
                supportedActions,
                tabsSupported
            )
        }
    }

    /**
     * Emits Loading once and completes, so the UI stays Loading until the repository emits its
     * next state.
     */
    private fun loadingFlow(): Flow<MButtonUiState> {
        return flowOf(MButtonUiState.Loading)
    }

    /**
     * Each subtype maps to a fixed list. NICKS_S gives SPOTIFY_TAP, EQUALISER and DO_NOTHING, for
     * example. Any subtype not listed gets an empty list, so its Connected state offers no
     * actions.
     */
    private fun supportedActionsFor(device: BaseDevice): List<SupportedAction> {
        return when (device.subType) {
            DeviceSubType.PLANT ->
                listOf(
                    SupportedAction.SPOTIFY_TAP,
                    SupportedAction.EQUALISER,
                    SupportedAction.VOICE_ASSISTANT,
                    SupportedAction.DO_NOTHING
                )
            DeviceSubType.WATERS ->
                listOf(
                    SupportedAction.NOISE_CONTROL,
                    SupportedAction.EQUALISER,
                    SupportedAction.MIVORO,
                    SupportedAction.VOICE_ASSISTANT,
                    SupportedAction.DO_NOTHING
                )
            DeviceSubType.WATTS ->
                listOf(
                    SupportedAction.SPOTIFY_TAP,
                    SupportedAction.EQUALISER,
                    SupportedAction.MIVORO,
                    SupportedAction.VOICE_ASSISTANT,
                    SupportedAction.DO_NOTHING
                )
            DeviceSubType.ROBYN, DeviceSubType.NINA ->
                listOf(
                    SupportedAction.DO_NOTHING,
                    SupportedAction.EQUALISER
                )
            DeviceSubType.SMITH, DeviceSubType.LYKKE, DeviceSubType.WEMBLEY ->
                listOf(
                    SupportedAction.MUTE,
                    SupportedAction.STROBE,
                    SupportedAction.DO_NOTHING
                )
            DeviceSubType.NICKS_S, DeviceSubType.NICKS_M ->
                listOf(
                    SupportedAction.SPOTIFY_TAP,
                    SupportedAction.EQUALISER,
                    SupportedAction.DO_NOTHING
                )
            else -> listOf()
        }
    }

    /**
     * Each call launches another collector in viewModelScope, which runs until the view model is
     * cleared.
     */
    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            baseDeviceRepository.getBaseDevice(deviceId)
                .flatMapLatest {
                    when (it) {
                        // device connected
                        is DeviceState.Connected ->
                            it.baseDevice.deviceConnected()
                        // default no device, device disconnected
                        DeviceState.NoDevice, DeviceState.Disconnected ->
                            loadingFlow()
                    }
                }.collect {
                    mutableUiState.value = it
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases any Rx subscriptions held in disposables when the view model is destroyed.
        disposables.dispose()
    }
}
