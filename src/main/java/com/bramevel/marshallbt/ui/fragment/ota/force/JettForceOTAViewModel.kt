/*
 * Drives a forced firmware update for one Jett device, named by the deviceId navigation argument,
 * and turns its progress into UI state, status text and navigation events. Body starts in
 * READY_TO_UPDATE, or goes straight to a recoverable error screen when offline. The primary action
 * then runs startOta, which waits for the device manager to be ready, connects, reads the new
 * firmware version, disconnects and subscribes to update states. handleUpdateState maps each
 * service state to an UpdateState and a status message, and on completion stores the device id in
 * preferences and cleans up raw device data. All Rx subscriptions share one CompositeDisposable,
 * which onCleared clears.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.navigation.NavDirections
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.ota.OtaEvent
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.utils.NetworkMonitor
import com.bramevel.marshallbt.utils.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.device.DeviceManager as OtaManager
import app.preferences.AppPreferences
import timber.log.Timber

/**
 * JettForce OTA ViewModel
 *
 * Handles force OTA update flow
 */
interface JettForceOTAViewModel {

    /**
     * Primary actions user can perform
     */
    interface OtaActions {
        /**
         * Acts on the current UpdateState: it starts the update when ready or navigates on once
         * completed, and ignores every other state.
         */
        fun onPrimaryAction()
        fun onNetworkChanged()
        /**
         * Asks the UI to show the continue dialog, with a flag telling whether an update is
         * running.
         */
        fun onStateChanged()
    }

    /**
     * States exposed to UI
     */
    interface OtaStates {
        val updateState: LiveData<UpdateState>
        val navigationEvents: LiveData<OneShot<NavDirections>>
        val statusMessages: LiveData<String>
    }

    /**
     * Hilt injects this; deviceManager and otaManager are both requested as DeviceManager, since
     * OtaManager is only an import alias for that type.
     */
    @HiltViewModel
    class Body @Inject constructor(
        private val deviceManager: DeviceManager,
        private val otaManager: OtaManager,
        private val appEventManager: ApplicationEventManager,
        private val commonPreferences: AppPreferences,
        private val asyncImageRepository: AsyncImageRepository,
        savedStateHandle: SavedStateHandle,
        private val app: Application
    ) : ViewModel(), OtaActions, OtaStates {

        /**
         * Owns every Rx subscription made here; the single disposables below are tracked too, so a
         * repeated call can remove the earlier one, which also disposes it.
         */
        private val disposables = CompositeDisposable()

        /**
         * postValue reaches observers later on the main thread, so reading _updateState.value just
         * after init may still give null.
         */
        private val _updateState = MutableLiveData<UpdateState>()
        override val updateState: LiveData<UpdateState> = _updateState

        private val _statusMessage = MutableLiveData<String>()
        override val statusMessages: LiveData<String> = _statusMessage

        private val _navigationEvents = MutableLiveData<OneShot<NavDirections>>()
        override val navigationEvents: LiveData<OneShot<NavDirections>> =
            _navigationEvents

        // Device identification
        private val deviceId: String =
            ForceOTAFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId

        /**
         * Hero image for a fixed subtype and color, taken from the repository's Flow while the
         * LiveData has active observers.
         */
        val imageState: LiveData<ImageSource> = asyncImageRepository.getImage(
            ImageResourceProvider.heroImage(
                DeviceSubType.JETT,
                DeviceInfo.DeviceColor.P1
            )
        ).asLiveData()

        /**
         * Holds its initial value until startOta reads the version from the connected device, and
         * is sent with every tracked OTA event.
         */
        private var newFirmwareVersion = ""

        /**
         * Current subscriptions from startOta and initUpdateStateObserver; each is removed from
         * disposables before it is replaced.
         */
        private var readyDisposable: Disposable? = null
        private var connectionDisposable: Disposable? = null
        private var stateDisposable: Disposable? = null

        /**
         * Runs after the fields above are set, so trackOtaEvent can already read deviceId and
         * newFirmwareVersion if the device starts offline.
         */
        init {
            checkInitialState()
        }

        /**
         * Download and unzip share one translated message, and each upload phase and completion
         * has its own; any other state gives null, which clears the shown message.
         */
        private fun getStatusText(state: IOTAService.UpdateState): String? = when (state) {
            IOTAService.UpdateState.DOWNLOADING_FROM_SERVER,
            IOTAService.UpdateState.UNZIPPING -> ViewTranslationBridge.translateViewKey(app, R.string.text_downloading_update)

            IOTAService.UpdateState.UPLOADING_TO_DEVICE -> ViewTranslationBridge.translateViewKey(app, R.string.text_updating_right)
            IOTAService.UpdateState.UPLOADING_TO_SECOND_EARBUD -> ViewTranslationBridge.translateViewKey(app, R.string.text_updating_left)
            IOTAService.UpdateState.COMPLETED -> ViewTranslationBridge.translateViewKey(app, R.string.text_update_completed)
            else -> null
        }

        /**
         * Handle different OTA update states from manager
         */
        private fun handleUpdateState(state: IOTAService.UpdateState) {
            Timber.d("handleUpdateState $state")
            // Only the states listed change the UI state; the others just update the status text
            // at the end.
            when (state) {
                // Without a network, NOT_STARTED leaves the current UI state unchanged.
                IOTAService.UpdateState.NOT_STARTED -> {
                    // Check network before allowing update
                    if (NetworkMonitor.isConnected(app)) {
                        _updateState.postValue(UpdateState.READY_TO_UPDATE)
                    }
                }

                IOTAService.UpdateState.DOWNLOADING_FROM_SERVER -> {
                    _updateState.postValue(UpdateState.SOFTWARE_DOWNLOAD)
                }

                IOTAService.UpdateState.UPLOADING_TO_DEVICE,
                IOTAService.UpdateState.UPLOADING_TO_SECOND_EARBUD -> {
                    _updateState.postValue(UpdateState.UPDATE_IN_PROGRESS)
                }

                // A dropped connection or low battery returns to READY_TO_UPDATE, so the primary
                // action can start the update again.
                IOTAService.UpdateState.DISCONNECTED,
                IOTAService.UpdateState.BATTERY_LOW -> {
                    _updateState.postValue(UpdateState.READY_TO_UPDATE)
                }

                // Completion logs the finish event and stores the device id as supported and
                // cached before cleanup starts.
                IOTAService.UpdateState.COMPLETED -> {
                    trackOtaEvent(OtaEvent.OTA_FORCE_FINISHED)
                    commonPreferences.run {
                        setSupportedJettDevice(deviceId)
                        setCachedDeviceId(deviceId)
                    }
                    // UPDATE_COMPLETED is posted after cleanup whether it succeeds or fails; if
                    // findDevice returns null, no completion state is posted at all.
                    deviceManager.findDevice(deviceId)?.let { device ->
                        deviceManager.cleanUpRawJettData(device)
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                _updateState.postValue(UpdateState.UPDATE_COMPLETED)
                            }, { error ->
                                Timber.e(error, "cleanUpRawJettData failed")
                                _updateState.postValue(UpdateState.UPDATE_COMPLETED)
                            })
                    }
                }

                else -> Unit
            }
            // Runs for every state, including those the when above ignores.
            _statusMessage.postValue(getStatusText(state))
        }

        /**
         * Check network state and setup initial UI state
         */
        private fun checkInitialState() {
            // Being offline at start counts as a recoverable error: a failed event is logged and
            // the error screen is requested instead of a state being set.
            val isNetworkAvailable = NetworkMonitor.isConnected(app)
            if (isNetworkAvailable) {
                _updateState.postValue(UpdateState.READY_TO_UPDATE)
            } else {
                handleOtaError(true)
            }
        }

        /**
         * Initialize OTA update state observer
         */
        private fun initUpdateStateObserver() {
            // Removing the old subscription disposes it, so only one update-state stream feeds
            // handleUpdateState.
            stateDisposable?.let { disposables.remove(it) }
            // distinctUntilChanged drops repeated states, so each transition is handled once on
            // the main thread; a stream error is treated as non-recoverable.
            otaManager.observeUpdateState()
                ?.distinctUntilChanged()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { state ->
                        handleUpdateState(state)
                    },
                    {
                        handleOtaError(false)
                    }
                )
                ?.let { stateDisposable = it; disposables.add(it) }
        }

        /**
         * Track OTA events
         */
        private fun trackOtaEvent(event: OtaEvent) {
            // The device may be null and is passed on as it is; the old version is a fixed string.
            val device = deviceManager.findDevice(deviceId)
            Timber.d("Log Jett forced OTA event: $event, old FW version: 6.0.6J, new FW version: $newFirmwareVersion, device: $device")
            appEventManager.logOtaEvent(
                event, "6.0.6J",
                newFirmwareVersion,
                device
            )
        }

        /**
         * Start OTA update process
         */
        private fun startOta() {
            // Check network connectivity
            if (!NetworkMonitor.isConnected(app)) {
                // Only the state changes here; onNetworkChanged moves it back to READY_TO_UPDATE
                // once the network returns.
                _updateState.postValue(UpdateState.MISSING_NETWORK)
                return
            }

            readyDisposable?.let { disposables.remove(it) }
            // Each true emission runs the connect sequence below again; false emissions do
            // nothing.
            readyDisposable = otaManager.readyObservable.subscribe { connected ->
                    if (connected) {
                        // Shows the download state and message at once, before the service reports
                        // any state of its own.
                        handleUpdateState(IOTAService.UpdateState.DOWNLOADING_FROM_SERVER)
                        connectionDisposable?.let { disposables.remove(it) }
                        // Takes only the first true connection event; this subscription is made
                        // before connectDevice is called.
                        otaManager.observeConnection(deviceId)
                            ?.filter { it }
                            ?.take(1)
                            ?.subscribeOn(AndroidSchedulers.mainThread())
                            ?.subscribe { isConnected ->
                                if (isConnected) {
                                    Timber.d("Firmware for Jett is available")
                                    // A missing version falls back to an empty string.
                                    newFirmwareVersion = otaManager.getNewFirmwareVersion(deviceId) ?: ""
                                    trackOtaEvent(OtaEvent.OTA_FORCE_STARTED)
                                    // After the start event is logged, the device is disconnected
                                    // and the update-state observer is started, so
                                    // handleUpdateState drives the UI from here on.
                                    otaManager.disconnectDevice(deviceId)
                                    initUpdateStateObserver()
                                }
                            }
                            ?.let { connectionDisposable = it; disposables.add(it) }

                        otaManager.connectDevice(deviceId)
                    }
                }
            readyDisposable?.let { disposables.add(it) }
        }

        /**
         * Reads value directly, so a state that is posted but not yet delivered is not seen; null
         * does nothing.
         */
        override fun onPrimaryAction() {
            _updateState.value?.let { state ->
                when (state) {
                    UpdateState.READY_TO_UPDATE -> startOta()
                    // Completion goes to the force-OTA error destination built for this device id.
                    UpdateState.UPDATE_COMPLETED -> {
                        _navigationEvents.value = OneShot(
                            JettForceOtaFragmentDirections
                                .toJettForceOtaErrorForDevice(deviceId)
                        )
                    }

                    else -> Unit
                }
            }
        }

        /**
         * Losing the network at any stage leads to the recoverable error screen; regaining it
         * matters only after startOta has set MISSING_NETWORK.
         */
        override fun onNetworkChanged() {
            if (!NetworkMonitor.isConnected(app)) {
                handleOtaError(true)
            } else if (_updateState.value == UpdateState.MISSING_NETWORK) {
                _updateState.postValue(UpdateState.READY_TO_UPDATE)
            }
        }

        /**
         * The flag is true only while downloading or updating; for example, SOFTWARE_DOWNLOAD
         * gives true and READY_TO_UPDATE gives false.
         */
        override fun onStateChanged() {
            val updateState = _updateState.value
            _navigationEvents.value = OneShot(
                JettForceOtaFragmentDirections
                    .toUpdateContinueDialog(
                        deviceId,
                        updateState == UpdateState.SOFTWARE_DOWNLOAD
                                || updateState == UpdateState.UPDATE_IN_PROGRESS
                    )
            )
        }

        /**
         * Handle OTA errors and navigate to error screen
         */
        fun handleOtaError(recoverable: Boolean) {
            // Public; every call logs a failed event before posting navigation with the
            // recoverable flag.
            Timber.e("handleOTAError $recoverable")
            trackOtaEvent(OtaEvent.OTA_FORCE_FAILED)
            _navigationEvents.postValue(
                OneShot(
                    JettForceOtaFragmentDirections
                        .toJettForceOtaError(
                            deviceId,
                            recoverable
                        )
                )
            )
        }

        /**
         * Disposes all tracked subscriptions, including the ready, connection and update-state
         * streams.
         */
        override fun onCleared() {
            super.onCleared()
            disposables.clear()
        }
    }

    /**
     * MISSING_NETWORK is set only by startOta, and UPDATE_COMPLETED only after the cleanup in
     * handleUpdateState.
     */
    enum class UpdateState {
        MISSING_NETWORK,
        READY_TO_UPDATE,
        SOFTWARE_DOWNLOAD,
        UPDATE_IN_PROGRESS,
        UPDATE_COMPLETED
    }
}
