/*
 * Drives the home screen for one device: it resolves the device id, records that device as recent,
 * and publishes a screen state that starts as Loading. The state only changes once initDevice is
 * called. From then on it follows the device's connection state: while connected, ten feature
 * flows are merged into one Connected state; otherwise the state is Disconnected. deviceConnected
 * also fills deviceType, which the logging methods wait on so every event carries the device type.
 * The audio route listener is registered in init and unregistered in onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.room.MarshallRepository
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceState
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig
import com.bramevel.marshallbt.utils.combine10
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.device.DeviceManager as OtaManager
import app.preferences.AppPreferences

@HiltViewModel
class HomeScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val commonPreferences: AppPreferences,
    private val otaManager: OtaManager,
    private val baseDeviceRepository: BaseDeviceRepository,
    private val deviceManager: DeviceManager,
    private val bluetoothAudioRoute: BluetoothAudioRoute,
    private val asyncImageRepository: AsyncImageRepository,
    private val appEventManager: ApplicationEventManager,
    private val marshallRepository: MarshallRepository,
    val config: BatteryPreservationConfig
) : ViewModel() {
    /**
     * Stays Loading until initDevice starts collecting; nothing else writes it.
     */
    private val state = MutableStateFlow<HomeScreenUiState>(HomeScreenUiState.Loading)
    val stateView: StateFlow<HomeScreenUiState> = state

    /**
     * Emits true only for Connected. distinctUntilChanged drops repeats, so a Connected state with
     * fresh data does not re-emit true.
     */
    val connected: Flow<Boolean> = stateView.map { it is HomeScreenUiState.Connected }.distinctUntilChanged()

    /**
     * Null until a connected device has been seen; the log methods skip or suspend while it is
     * null.
     */
    private val deviceType = MutableStateFlow<EventDeviceType?>(null)

    // Falls back to the cached device id when no navigation argument was given
    val deviceId: String? = HomeScreenFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId
        ?: commonPreferences.cachedDeviceId.takeIf {
            // An empty cached value becomes null, so with no argument and an empty cache,
            // selectedDevice emits only null.
            it.isNotEmpty()
        }

    /**
     * The device of this screen: the name stored for it, the name it reports while connected and
     * whether it is connected; null while no device with deviceId is known.
     */
    val selectedDevice: Flow<SelectedDevice?> = deviceId?.let { id ->
        baseDeviceRepository.getBaseDevice(id).flatMapLatest { deviceState ->
            when (deviceState) {
                is DeviceState.Connected -> DeviceNameUseCase(deviceState.baseDevice.stateHelper.deviceName)()
                    .map { SelectedDevice(deviceState.baseDevice.name, it, true) }
                // Disconnected devices use the name from the device manager and have no connected
                // name. The result is null when the manager does not find the id.
                DeviceState.Disconnected -> flowOf(deviceManager.findDevice(id)?.let { SelectedDevice(it.name, null, false) })
                DeviceState.NoDevice -> flowOf(null)
            }
        }
    } ?: flowOf(null)

    data class SelectedDevice(val name: String, val connectedName: String?, val isConnected: Boolean)

    init {
        // Paired with unregister in onCleared, so the route listener lives exactly as long as this
        // view model.
        bluetoothAudioRoute.register()
        // Runs once per view model; a recent-device entry is saved only when findDevice returns a
        // device.
        loadDevice()
    }

    private fun deviceConnected(device: BaseDevice): Flow<HomeScreenUiState> {
        // Side effect before the flow is built: setting the type releases any log coroutine
        // waiting in first or collect.
        deviceType.value = device.subType.toEventDeviceType()
        // Lambda parameters follow the argument order, which differs from Connected's constructor
        // order. For example, image is second here but fourth in Connected, and sourcePicker comes
        // before mediaPlayer here but after it there, so the mapping below is written out by name.
        return combine10(
            DeviceNameUseCase(device.stateHelper.deviceName)(),
            asyncImageRepository.getImage(
                ImageResourceProvider.HomeImages.homeImage(device.subType, device.color)
            ),
            BatteryLevelUseCase(
                device.subType,
                device.stateHelper.batteryReader,
                device.stateHelper.batteryLevelStatusReader,
                device.stateHelper.ecoCharging,
                device.stateHelper.batteryPreservationRepo,
                device.stateController.isFeatureSupported(Feature.BATTERY_PRESERVATION),
                config.preservationTypes[device.subType]
            ).observeState(),
            NoiseControlUseCase(
                device,
                appEventManager,
                commonPreferences,
                viewModelScope
            )(),
            HighlightedFeatureUseCase(
                device,
                deviceManager,
                asyncImageRepository
            )(),
            SecondaryFeatureUseCase(device, appEventManager)(),
            FirmwareAvailabilityUseCase(otaManager, device.deviceInfo.id).observeState(),
            SourcePickerUseCase(device, appEventManager)(),
            MediaPlayerUseCase(device, appEventManager, bluetoothAudioRoute).observeState(),
            VolumeUseCase(device, true)()
        ) { deviceName, image, batteryLevel, noiseControl, highlightedFeatures, secondaryFeatures,
            firmwareAvailability, sourcePicker, mediaPlayer, volume ->
            HomeScreenUiState.Connected(
                deviceName,
                batteryLevel,
                noiseControl,
                image,
                highlightedFeatures,
                secondaryFeatures,
                firmwareAvailability,
                mediaPlayer,
                sourcePicker,
                volume
            )
        }
    }

    /**
     * A single-value flow; the Disconnected state is published once per non-connected device
     * state.
     */
    private fun idleStateFlow(): Flow<HomeScreenUiState> = flowOf(HomeScreenUiState.Disconnected)

    private fun loadDevice() {
        deviceManager.findDevice(deviceId)?.let {
            marshallRepository.saveRecentDevice(it.toRecentDevice())
        }
    }

    /**
     * Each call launches its own collector, so calling it twice leaves two collectors writing the
     * same state.
     */
    fun initDevice(deviceId: String) {
        viewModelScope.launch {
            val device = baseDeviceRepository.getBaseDevice(deviceId)
            device
                .flatMapLatest { deviceResult ->
                    if (deviceResult is DeviceState.Connected) {
                        // flatMapLatest cancels the previous inner flow on every device state
                        // change. For example, Connected then Disconnected stops all ten feature
                        // flows and publishes Disconnected.
                        deviceConnected(deviceResult.baseDevice)
                    } else {
                        idleStateFlow()
                    }
                }.collect { deviceState ->
                    state.update {
                        // The whole state is replaced; nothing from the previous state is kept.
                        deviceState
                    }
                }
        }
    }

    fun logPlayerOpenEvent() = viewModelScope.launch {
        // StateFlow replays its current value, so this logs at once if the type is known. It then
        // logs again for each later distinct type, and the coroutine runs until viewModelScope is
        // cancelled.
        deviceType.collect {
            it?.let {
                appEventManager.logDeviceEvent("mediaplayer_open", it)
            }
        }
    }

    /**
     * Same pattern as the player event: one feature-open event per distinct non-null device type,
     * for as long as the scope lives.
     */
    fun logFeatureScreenOpen(featureItem: Feature) = viewModelScope.launch {
        deviceType.collect {
            it?.let {
                appEventManager.logFeatureOpen(featureItem, it)
            }
        }
    }

    fun logHomeScreenVisible() = viewModelScope.launch {
        // first suspends until a type is known and then completes, so each call fires Home exactly
        // once.
        deviceType.first { it != null }?.let {
            appEventManager.fireEvent(Home(it))
        }
    }

    fun logOpenGoogleFindHub() = viewModelScope.launch {
        // Like the other collectors, this never completes on its own and logs once per distinct
        // non-null type.
        deviceType.collect {
            it?.let {
                appEventManager.logDeviceEvent("google_find_hub_open", it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Balances the register call made in init.
        bluetoothAudioRoute.unregister()
    }
}
