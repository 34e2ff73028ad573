/*
 * Runs one device row on the home screen: it turns the device's live state into LiveData for the
 * row and sends navigation requests through viewChanged. Once deviceManager reports it is ready,
 * the row gets its thumbnail and starts following connection state. From then on, each connect or
 * disconnect sets the row state. A connect on a bonded device requests battery, may start
 * onboarding, and subscribes to playback, volume, battery, OTA and AUX streams. Subscriptions that
 * live as long as the view model go in disposables, and those tied to one connection go in
 * deviceDisposables, which a disconnect clears. dispose, also called from onCleared, cancels both
 * sets and any delayed callback.
 */
package com.bramevel.marshallbt.viewmodels.homescreen

import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.BaseDevice.CouplingConnectionState
import com.bramevel.marshallbt.model.device.BaseDevice.SourceType
import com.bramevel.marshallbt.model.homescreen.HomeScreenItemLinkResources
import com.bramevel.marshallbt.model.ota.OTAManager
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.utils.getBatteryImageId
import com.bramevel.marshallbt.utils.comparators.VersionComparator
import com.bramevel.marshallbt.viewmodels.autopairing.BaseAutoPairingViewModel

import analytics.FirebaseWrapper
import app.device.DeviceManager
import app.device2.DeviceManager as DeviceDiscoveryManager
import app.preferences.AppPreferences
import battery.EarbudsBattery
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.disposables.CompositeDisposable

// Delay, in ms, for the advertising pairing mode.
private const val ADV_PAIRING_MODE_DELAY: Long = 1_000
/**
 * Log tag for connection-state, onboarding and pairing messages.
 */
private const val TAG = "DeviceItemViewModel"

interface DeviceItemViewModel {

    interface Inputs {
        fun setVolume(volume: Int)
        fun setPlaying(playing: Boolean)
        fun setConnectionState(state: BaseDevice.ConnectionState)
        fun onItemClicked(view: View)
        fun onConnectClicked(view: View)
        fun onForgetDeviceOpened()
        fun onDeviceMenuOpened(view: View)

        fun dispose()
    }

    interface Outputs {
        val viewChanged: MutableLiveData<ViewType>
        val invalidateValue: MutableLiveData<Unit>
        val mainListConnectionState: MutableLiveData<MainListConnectionState>
        val deviceName: MutableLiveData<String>
        val speakerImageResourceId: MutableLiveData<Int>
        val batteryLevel: MutableLiveData<String>
        val batteryLevelRight: MutableLiveData<String>
        val batteryLevelLeft: MutableLiveData<String>

        val batteryImageId: MutableLiveData<Int>
        val batteryImageRightId: MutableLiveData<Int>
        val batteryImageLeftId: MutableLiveData<Int>

        val volumeLevel: MutableLiveData<Int>
        val leftLinkData: MutableLiveData<HomeScreenItemLinkResources>
        val rightLinkData: MutableLiveData<HomeScreenItemLinkResources>
        val otaAvailable: MutableLiveData<Boolean>
        val couplingActive: MutableLiveData<Boolean>
        val popupMenuOpened: MutableLiveData<Unit>
        val baseOnboardingContainerFragment: BaseOnboardingContainerFragment?
    }

    class Body @JvmOverloads constructor(
        private val app: Application,
        private val device: BaseDevice,
        private val otaManager: OTAManager = OTAManager(
            app
        ),
        private val fam: FirebaseWrapper = FirebaseWrapper(FirebaseAnalytics.getInstance(app))
    ) : BaseAutoPairingViewModel(
        app,
        DeviceManager(app),
        DeviceDiscoveryManager(app),
        device.deviceInfo.id
    ), Inputs, Outputs {

        /**
         * Cached id, used for image lookups, onboarding cache keys and pairing bundles.
         */
        private val deviceId = device.deviceInfo.id

        /**
         * Built with no Looper argument, so it posts to the thread that builds the view model. It
         * only delays the pairing-mode observer; dispose removes anything still pending.
         */
        private val handler = Handler()

        private val systemBluetoothHelper = SystemBluetoothHelper(app)
        /**
         * Subscriptions for the whole life of the view model: service ready, connection state and
         * the forced-OTA firmware check.
         */
        private val disposables = CompositeDisposable()
        /**
         * Subscriptions for one connection; handleDisconnected clears this set so a later connect
         * can subscribe again.
         */
        private val deviceDisposables = CompositeDisposable()

        /**
         * inputs and outputs are both this object, typed as Body, so either one gives access to
         * every member.
         */
        val inputs: Body = this
        val outputs: Body = this

        override val viewChanged = MutableLiveData(ViewType.UNKNOWN)
        override val invalidateValue = MutableLiveData<Unit>()
        /**
         * The row starts as NOT_CONNECTED with this device attached, until the first connection
         * state arrives.
         */
        override val mainListConnectionState =
            MutableLiveData(MainListConnectionState.NOT_CONNECTED.setStateWithDevice())
        override val deviceName = MutableLiveData("")
        override val speakerImageResourceId = MutableLiveData(0)
        override val batteryLevel = MutableLiveData("")
        override val batteryLevelRight = MutableLiveData("")
        override val batteryLevelLeft = MutableLiveData("")

        override val batteryImageId = MutableLiveData(0)
        override val batteryImageRightId = MutableLiveData(0)
        override val batteryImageLeftId = MutableLiveData(0)

        override val volumeLevel = MutableLiveData(0)
        /**
         * Stays empty until a connect on a device with ANC_TRANSPARENCY fills it.
         */
        override val rightLinkData = MutableLiveData<HomeScreenItemLinkResources>()
        /**
         * The left link is always EQ, set once here no matter what the device supports.
         */
        override val leftLinkData = MutableLiveData(
            MainListLinksFactory.getLink(app, MainListLinkType.EQ)
        )
        override val otaAvailable = MutableLiveData(false)

        override val couplingActive = MutableLiveData(false)
        override val popupMenuOpened = MutableLiveData<Unit>()

        override val baseOnboardingContainerFragment: BaseOnboardingContainerFragment?
            get() = deviceManager.getOnboardingFragment(deviceId)

        /**
         * Both calls run during construction. The name comes from the current speaker info at
         * once; the stream only replaces it after a connect.
         */
        init {
            initDeviceServiceObserver()
            setupDeviceName()
        }

        override fun setVolume(volume: Int) {
            device.baseDeviceStateController.commands.setVolume(volume)
        }

        override fun setPlaying(playing: Boolean) {
            device.baseDeviceStateController.commands.setPlaying(playing)
        }

        override fun setConnectionState(state: BaseDevice.ConnectionState) {
            device.baseDeviceStateController.commands.onConnectionStateChanged(
                state
            )
        }

        /**
         * Opens device settings only while the controller reports CONNECTED; a tap in any other
         * state does nothing.
         */
        override fun onItemClicked(view: View) {
            if (currentConnectionState == BaseDevice.ConnectionState.CONNECTED) {
                viewChanged.value =
                    ViewType.DEVICE_SETTINGS.setArgs(getDeviceIdBundle())
            }
        }

        /**
         * Only a row ready to connect or to configure makes this device the primary one; in any
         * other state the click does nothing.
         */
        override fun onConnectClicked(view: View) {
            if (currentConnectionState == BaseDevice.ConnectionState.READY_TO_CONNECT
                || currentConnectionState == BaseDevice.ConnectionState.READY_TO_CONFIGURE
            ) {
                deviceManager.setPrimaryDevice(device)
            }
        }

        override fun onForgetDeviceOpened() {
            viewChanged.value = ViewType.FORGET_DEVICE.setArgs(getDeviceIdBundle())
        }

        /**
         * READY_TO_CONNECT only signals the popup menu. The five listed states open device
         * settings. READY_TO_CONFIGURE and any other state are ignored.
         */
        override fun onDeviceMenuOpened(view: View) {
            when (currentConnectionState) {
                BaseDevice.ConnectionState.READY_TO_CONNECT -> {
                    popupMenuOpened.value = Unit
                }
                BaseDevice.ConnectionState.CONNECTED, BaseDevice.ConnectionState.CONNECTING,
                BaseDevice.ConnectionState.SETTING_PAIRING_MODE, BaseDevice.ConnectionState.TIMEOUT,
                BaseDevice.ConnectionState.DISCONNECTED -> {
                    viewChanged.value = ViewType.DEVICE_SETTINGS.setArgs(getDeviceIdBundle())
                }
                else -> {
                }
            }
        }

        /**
         * Read live from the controller on each access, not from mainListConnectionState. So it
         * can differ from what the row shows, for example while the row is PAIRING.
         */
        private val currentConnectionState: BaseDevice.ConnectionState
            get() = device.baseDeviceStateController.status.currentConnectionState()

        /**
         * clear, unlike dispose on a CompositeDisposable, lets both sets take new subscriptions
         * later.
         */
        override fun dispose() {
            super.dispose()
            handler.removeCallbacksAndMessages(null)
            disposables.clear()
            deviceDisposables.clear()
        }

        /**
         * Pairing-mode callbacks from the base class both go through handlePairingModeState, which
         * differs only in the enabled flag.
         */
        override fun onPairingModeDisabled() {
            handlePairingModeState(false)
        }

        override fun onPairingModeEnabled() {
            handlePairingModeState(true)
        }

        override fun onPairingFailed() {
            // Sets the device to DISCONNECTED through its controller. If the connection stream
            // reports this, the row goes through handleDisconnected.
            device.baseDeviceStateController.commands.onConnectionStateChanged(BaseDevice.ConnectionState.DISCONNECTED)
        }

        override fun onCleared() {
            dispose()
        }

        /**
         * Every true emission sets the thumbnail and calls initConnectionObserver; false emissions
         * are ignored.
         */
        private fun initDeviceServiceObserver() {
            disposables.add(deviceManager.readyObservable
                .subscribe { serviceReady ->
                    if (serviceReady) {
                        speakerImageResourceId.value = deviceManager.getImageResourceId(
                            deviceId,
                            DeviceService.DeviceImageType.THUMBNAIL
                        )
                        initConnectionObserver()
                    }
                })
        }

        private fun initConnectionObserver() {
            // Without CONNECTION_STATE nothing subscribes to connection changes, so the row keeps
            // its starting NOT_CONNECTED state.
            if (isFeatureSupported(Feature.CONNECTION_STATE)) {
                disposables.add(
                    device.baseDeviceStateController.status.observeConnectionState()
                        .distinctUntilChanged()
                        .subscribe(this::handleConnectionState)
                )
            }
        }

        /**
         * Called from handleConnected. Every subscription here goes into deviceDisposables, so a
         * disconnect stops them all.
         */
        private fun initDeviceObservers() {
            if (isFeatureSupported(Feature.PLAY_CONTROL)) {
                deviceDisposables.add(
                    device.baseDeviceStateController.status.observePlaying()
                        .distinctUntilChanged()
                        .subscribe { playing ->
                            if (systemBluetoothHelper.isBonded(device.deviceInfo.id)) {
                                // Playback only changes a row that already shows a connected
                                // state, so it cannot overwrite CONNECTING or PAIRING. Example:
                                // CONNECTED_AUX plus playing=true becomes CONNECTED_PLAYING, and
                                // playing=false then becomes CONNECTED.
                                if (isDeviceInConnectedState()) {
                                    mainListConnectionState.value =
                                        if (playing) MainListConnectionState.CONNECTED_PLAYING
                                            .setStateWithDevice()
                                        else MainListConnectionState.CONNECTED
                                            .setStateWithDevice()
                                }
                            }
                        })
            }
            deviceDisposables.add(
                device.baseDeviceStateController.status.observeSpeakerInfo()
                    .filter { speakerInfo -> !TextUtils.isEmpty(speakerInfo.firmwareVersion) }
                    .subscribe {
                        deviceName.value = it.deviceName
                    }
            )
            if (isFeatureSupported(Feature.VOLUME)) {
                deviceDisposables.add(
                    device.baseDeviceStateController.status.observeVolume()
                        .subscribe { volume ->
                            volumeLevel.value = volume
                        })
            }
            if (isFeatureSupported(Feature.BATTERY_LEVEL)) {
                deviceDisposables.add(
                    device.baseDeviceStateController.status.observeBatteryLevel()
                        .subscribe { batteryLevel ->
                            this.batteryLevel.value = "$batteryLevel%"
                            batteryImageId.value = getBatteryImageId(batteryLevel)
                        })
            }
            if (isFeatureSupported(Feature.EARBUDS_BATTERY_LEVEL)) {
                deviceDisposables.add(
                    device.baseDeviceStateController.status.observeBattery().ofType(EarbudsBattery::class.java)
                        .subscribe { earbudsBatteryLevel ->
                            batteryLevelLeft.value = "L: ${earbudsBatteryLevel.levelLeft}%"
                            batteryLevelRight.value = "R: ${earbudsBatteryLevel.levelRight}%"
                            batteryImageLeftId.value = getBatteryImageId(
                                earbudsBatteryLevel.levelLeft
                            )
                            batteryImageRightId.value = getBatteryImageId(
                                earbudsBatteryLevel.levelRight
                            )
                            invalidateValue.value = Unit
                        })
            }
            // The Boolean or operator checks all three features, and any one of them is enough.
            if (isFeatureSupported(Feature.TYMPHANY_OTA_UPDATE)
                or isFeatureSupported(Feature.GAIA_OTA_UPDATE)
                or isFeatureSupported(Feature.LORVEVEL_OTA_UPDATE)
            ) {
                // If the manager returns null, nothing subscribes. On an error the stack trace is
                // printed and otaAvailable keeps its last value.
                otaManager.getFirmwareUpdateAvailability(deviceId)
                    ?.subscribe({ otaAvailable.value = it }, Throwable::printStackTrace)
                    ?.let { deviceDisposables.add(it) }
            }
            if (isFeatureSupported(Feature.AUX_SOURCE)) {
                // AUX availability drives the row only for devices whose AUX source is not
                // configurable.
                if (!device.baseDeviceStateController.status.isAuxSourceConfigurable()) {
                    deviceDisposables.add(
                        device.baseDeviceStateController.status.observeSourceAvailable(SourceType.AUX)
                            .subscribe {
                                if (systemBluetoothHelper.isBonded(device.deviceInfo.id)) {
                                    if (it) {
                                        mainListConnectionState.value =
                                            MainListConnectionState.CONNECTED_AUX
                                                .setStateWithDevice()
                                    } else if (mainListConnectionState.value == MainListConnectionState.CONNECTED_AUX) {
                                        mainListConnectionState.value =
                                            MainListConnectionState.CONNECTED
                                                .setStateWithDevice()
                                    }
                                }
                            }
                    )
                }
            }
        }

        private fun setupDeviceName() {
            deviceName.value = device.baseDeviceStateController.status.currentSpeakerInfo().deviceName
        }

        /**
         * Navigation arguments that carry only the device id, under "extra_device_id".
         */
        private fun getDeviceIdBundle() = Bundle().apply {
            putString("extra_device_id", device.deviceInfo.id)
        }

        /**
         * Only these three states count as connected for playback updates; CONNECTED_TWS and every
         * other state do not.
         */
        private fun isDeviceInConnectedState() =
            mainListConnectionState.value == MainListConnectionState.CONNECTED
                || mainListConnectionState.value == MainListConnectionState.CONNECTED_AUX
                || mainListConnectionState.value == MainListConnectionState.CONNECTED_PLAYING

        private fun handleConnectionState(connectionInfo: BaseDevice.ConnectionState?) {
            Log.d(TAG, "ConnectionState changed for ${device.deviceInfo.productName}: ${connectionInfo?.name} ")

            // While the row shows PAIRING, every connection change is ignored. The guard lifts
            // only when handlePairingModeState sets CONNECTED.
            if (mainListConnectionState.value == MainListConnectionState.PAIRING) {
                return
            }

            when (connectionInfo) {
                BaseDevice.ConnectionState.READY_TO_CONNECT -> {
                    mainListConnectionState.value = MainListConnectionState.READY_TO_CONNECT
                        .setStateWithDevice()
                }
                BaseDevice.ConnectionState.READY_TO_CONFIGURE -> {
                    mainListConnectionState.value = MainListConnectionState.READY_TO_CONFIGURE
                        .setStateWithDevice()
                }
                BaseDevice.ConnectionState.CONNECTING -> {
                    mainListConnectionState.value = MainListConnectionState.CONNECTING
                        .setStateWithDevice()
                }
                // The row shows CONNECTING at once, and the pairing-mode observer starts 1000 ms
                // later through the handler, unless dispose removes it first.
                BaseDevice.ConnectionState.SETTING_PAIRING_MODE_FROM_ADVERTISEMENT -> {
                    handler.postDelayed({ initEnablePairingModeObserver() }, ADV_PAIRING_MODE_DELAY)
                    mainListConnectionState.value = MainListConnectionState.CONNECTING
                        .setStateWithDevice()
                }
                BaseDevice.ConnectionState.CONNECTED -> {
                    handleConnected()
                }
                BaseDevice.ConnectionState.DISCONNECTED, BaseDevice.ConnectionState.TIMEOUT -> {
                    handleDisconnected()
                }
                else -> Unit
            }
        }

        /**
         * Bonded devices get the full setup. Unbonded devices with AUTO_CONNECT stop early: they
         * enter PAIRING only if they also support PAIRING_MODE_STATUS, and otherwise nothing
         * changes. Unbonded devices without AUTO_CONNECT are put into pairing mode and sent to
         * system Bluetooth settings, then still get links and observers.
         */
        private fun handleConnected() {
            if (systemBluetoothHelper.isBonded(device.deviceInfo.id)) {
                mainListConnectionState.value = MainListConnectionState.CONNECTED.setStateWithDevice()

                configurePairedDevice()

                if (device.baseDeviceStateController.isFeatureSupported(Feature.COUPLING_CONNECTION)) {
                    initCouplingStateObserver()
                }
            } else {
                if (device.baseDeviceStateController.isFeatureSupported(Feature.AUTO_CONNECT)) {
                    if (device.baseDeviceStateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS)) {
                        initEnablePairingModeObserver()
                        mainListConnectionState.value = MainListConnectionState.PAIRING
                            .setStateWithDevice()
                    }
                    return
                } else {
                    forcePairingModeAndRedirectToSettings()
                }
            }

            // The right link shows ANC when the device supports both transparency and cancelling,
            // and TRA with transparency alone; otherwise it is left as it was.
            if (isFeatureSupported(Feature.ANC_TRANSPARENCY)) {
                if (isFeatureSupported(Feature.ANC_CANCELLING)) {
                    rightLinkData.value =
                        MainListLinksFactory.getLink(app, MainListLinkType.ANC)
                } else {
                    rightLinkData.value =
                        MainListLinksFactory.getLink(app, MainListLinkType.TRA)
                }
            }

            initDeviceObservers()
        }

        /**
         * Resets OTA, stops every per-connection subscription, coupling included, then shows
         * NOT_CONNECTED; the view-model-wide subscriptions go on.
         */
        private fun handleDisconnected() {
            otaAvailable.value = false
            deviceDisposables.clear()
            mainListConnectionState.value = MainListConnectionState.NOT_CONNECTED.setStateWithDevice()
        }

        /**
         * Subscribes before it sends the coupling request. Any state other than NOT_COUPLED counts
         * as active coupling.
         */
        private fun initCouplingStateObserver() {
            deviceDisposables.add(
                device.baseDeviceStateController.status.observeCouplingConnection()
                    .subscribe {
                        couplingActive.value = it!!.couplingConnectionState != CouplingConnectionState.NOT_COUPLED
                    }
            )
            device.baseDeviceStateController.commands.requestCouplingConnection()
        }

        /**
         * Battery is requested whenever either battery feature is supported. Onboarding is then
         * decided per device id from AppPreferences.
         */
        private fun configurePairedDevice() {
            if (device.baseDeviceStateController.isFeatureSupported(Feature.BATTERY_LEVEL)) {
                device.baseDeviceStateController.commands.requestBattery()
            }
            if (device.baseDeviceStateController.isFeatureSupported(Feature.EARBUDS_BATTERY_LEVEL)) {
                device.baseDeviceStateController.commands.requestBattery()
            }
            AppPreferences(app).apply {
                // Onboarding is started at most for devices that have no onboarding cache entry.
                // Forced-OTA devices check their firmware version first.
                if (!hasOnboardingCache(deviceId)) {
                    if (isFeatureSupported(Feature.FORCED_OTA_UPDATE)) {
                        handleOnboardingForForceOTADevices(this)
                    } else {
                        triggerOnboardingScreen(this)
                    }
                } else {
                    Log.i(TAG, "Device was configured previously, skip onboarding")
                }
            }
        }

        /**
         * take(1) makes the firmware check once, on the first speaker info that has a version.
         * Onboarding starts only when VersionComparator.isNewerVersion(firmwareVersion,
         * FORCE_OTA_MIN_VERSION) returns false; otherwise it only logs. The subscription lives in
         * disposables, so a disconnect does not cancel it.
         */
        private fun handleOnboardingForForceOTADevices(prefs: AppPreferences) {
            device.baseDeviceStateController.status.observeSpeakerInfo()
                .filter { speakerInfo -> speakerInfo != null && speakerInfo.firmwareVersion.isNotEmpty() }
                .take(1)
                .subscribe { speakerInfo ->
                    if (!VersionComparator.isNewerVersion(speakerInfo.firmwareVersion, FORCE_OTA_MIN_VERSION)) {
                        triggerOnboardingScreen(prefs)
                    } else {
                        Log.i(TAG, "Old firmware version, forced OTA will be performed later.")
                    }
                }.apply { disposables.add(this) }
        }

        private fun triggerOnboardingScreen(prefs: AppPreferences) {
            // The cache entry is written before navigating, so later connects of this device skip
            // onboarding in configurePairedDevice.
            prefs.markOnboardingCache(deviceId)
            viewChanged.value = ViewType.ONBOARDING_GUIDE.setArgs(getDeviceIdBundle())
        }

        private fun forcePairingModeAndRedirectToSettings() {
            device.baseDeviceStateController.commands.startPairingMode()
            // Goes to system Bluetooth settings with no arguments once the device has been told to
            // enter pairing mode.
            viewChanged.value = ViewType.GLOBAL_SETTINGS_BLUETOOTH
        }

        private fun handlePairingModeState(isEnabled: Boolean) {
            // LiveData delivers ENABLE_PAIRING to active observers at once. Resetting it to
            // UNKNOWN means an observer that subscribes later does not get the navigation again.
            viewChanged.value = ViewType.ENABLE_PAIRING.setArgs(setPairingArguments(isEnabled))
            viewChanged.value = ViewType.UNKNOWN

            requestPairingModeIfSupported()
            // Setting CONNECTED here also ends the PAIRING guard in handleConnectionState.
            mainListConnectionState.value = MainListConnectionState.CONNECTED.setStateWithDevice()
        }

        private fun requestPairingModeIfSupported() {
            // Devices without PAIRING_MODE_STATUS get no SETTING_PAIRING_MODE state change.
            if (device.baseDeviceStateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS)) {
                device.baseDeviceStateController.commands.onConnectionStateChanged(
                    BaseDevice.ConnectionState.SETTING_PAIRING_MODE
                )
            }
        }

        /**
         * Arguments for the enable-pairing screen: device id, enabled flag and the current speaker
         * name.
         */
        private fun setPairingArguments(isEnabled: Boolean) = Bundle().apply {
            putString("extra_device_id", deviceId)
            putBoolean("extra_pairing_mode_enabled", isEnabled)
            putString(
                "extra_pairing_mode_enabled_device_name",
                device.baseDeviceStateController.status.currentSpeakerInfo().deviceName
            )
        }

        // Attaches this item's device to the shared state value before it is published.
        private fun MainListConnectionState.setStateWithDevice() = apply {
            this.device = this@Body.device
        }

        private fun isFeatureSupported(feature: Feature) =
            device.baseDeviceStateController.isFeatureSupported(feature)
    }

    companion object {
        private const val TAG = "DeviceItemViewModel"
        /**
         * Version compared with the speaker's firmware in handleOnboardingForForceOTADevices.
         */
        private const val FORCE_OTA_MIN_VERSION = "6.0.0"
    }
}
