/*
 * Drives the screen shown while the app finds a chosen speaker and connects to it, then sends the
 * user on to pairing, onboarding, an unsupported-device flow or a forced update. Init reads the
 * navigation arguments and calls setup, which waits for Bluetooth to be on and then resolves the
 * device, either from the recent device it was given or from the database. If the device manager
 * does not already know the device, it is looked for in the live discovery stream. Once found,
 * checkGattWarningAndConnect either blocks on the A14 warning until unblockConnection is called,
 * or saves the device as recent, subscribes to its connection state and makes it primary.
 * Connection and bond events then lead to handleConnected, which onboards or navigates once the
 * device is bonded. Results leave through StateFlows and LiveData events wrapped in OneShot; Rx
 * work sits in compositeDisposable and delayed work on a main-looper Handler, and onCleared tears
 * both down.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.BaseDevice.ConnectionState
import com.bramevel.marshallbt.model.device.DeviceInfo.DeviceColor
import com.bramevel.marshallbt.model.device.DeviceInfo.DeviceType
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.HomeImages
import com.bramevel.marshallbt.utils.DeviceSubTypeChecker
import com.bramevel.marshallbt.utils.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.device.DeviceManager
import app.device2.DeviceManager as DiscoveryManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import com.bramevel.marshallbt.model.device.state.BLEDeviceStateController
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.preferences.AppPreferences
import timber.log.Timber
import com.bramevel.marshallbt.utils.comparators.VersionComparator

/**
 * Two device managers are injected: discoveryManager supplies the discovery stream, scan type and
 * advertisement observation, while deviceManager owns the session flag, known devices, bond events
 * and the primary device.
 */
@HiltViewModel
class DeviceConnectingViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    savedStateHandler: SavedStateHandle,
    private val systemBluetoothHelper: SystemBluetoothHelper,
    private val discoveryManager: DiscoveryManager,
    private val deviceManager: DeviceManager,
    private val commonPreferences: AppPreferences,
    private val appEventManager: ApplicationEventManager,
    private val asyncImageRepository: AsyncImageRepository,
    private val gattWarningHandler: GattWarningHandler
) : ViewModel() {

    /**
     * Starts as Unavailable and becomes Available with a product name, and an image where one is
     * loaded, once the target is known.
     */
    val uiState: StateFlow<DeviceState>
        get() = _uiState

    /**
     * Handed to discoveryManager.setDeviceType on every signatureOrNull call, so each caller sets
     * it before starting a scan.
     */
    private var pendingDeviceType: DeviceType? = null

    /**
     * Set by switchDevice from findDevice, which can return null, and by lookForDevice on
     * discovery; most handlers use safe calls and do nothing while it is null.
     */
    private var currentDevice: BaseDevice? = null
    /**
     * Set only when a forced-OTA device reports firmware that isNewerVersion places above 6.0.0;
     * onResume then retries onboardOrNavigate if the device is connected.
     */
    private var pending = false

    private val _uiState = MutableStateFlow<DeviceState>(DeviceState.Unavailable)

    /**
     * Stays false until BANNER_DELAY_MS after the view model is created.
     */
    private val _bannerVisible = MutableStateFlow(false)
    val bannerVisible: StateFlow<Boolean>
        get() = _bannerVisible

    /**
     * Unspecified after every reset; replaced by the instructions from gattWarningHandler when the
     * GATT auth warning is shown.
     */
    private val _gattAuthState = MutableStateFlow<PairingInstructions>(PairingInstructions.Unspecified)
    val gattAuthState: StateFlow<PairingInstructions>
        get() = _gattAuthState

    /**
     * Posted true when onboarding is skipped, when the subtype has no onboarding route, or when
     * the user comes back from onboarding.
     */
    private val _onboardingDone = MutableLiveData<Boolean>()
    val onboardingDone: LiveData<Boolean>
        get() = _onboardingDone

    private val _navigateDirections = MutableLiveData<NavDirections>()
    val navigateDirections: LiveData<NavDirections>
        get() = _navigateDirections

    /**
     * Posted by showConnectionFailure.
     */
    private val _exitEvent = MutableLiveData<OneShot<Unit>>()
    val exitEvent: LiveData<OneShot<Unit>>
        get() = _exitEvent

    /**
     * Carries the onboarding route picked in startOnboarding.
     */
    private val _navigateEvent = MutableLiveData<OneShot<NavDirections>>()
    val navigateEvent: LiveData<OneShot<NavDirections>>
        get() = _navigateEvent

    /**
     * Carries the device id for forced-OTA devices whose firmware is above 6.0.0.
     */
    private val _jettDeviceEvent = MutableLiveData<OneShot<String>>()
    val jettDeviceEvent: LiveData<OneShot<String>>
        get() = _jettDeviceEvent

    /**
     * Posted when the A14 warning must be shown before the connection may go on.
     */
    private val _blockedEvent = MutableLiveData<OneShot<Unit>>()
    val blockedEvent: LiveData<OneShot<Unit>>
        get() = _blockedEvent

    /**
     * Set with setValue rather than postValue because it is only written from a runnable on the
     * main-looper handler.
     */
    private val _forceOtaEvent = MutableLiveData<OneShot<String>>()
    val forceOtaEvent: LiveData<OneShot<String>>
        get() = _forceOtaEvent

    /**
     * Cleared in onCleared; it holds the Rx subscriptions, except the advertisement one, which is
     * disposed on its own.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The last state passed to handleConnectionChanged; it is null until the first one, and
     * canConnect counts null as connectable.
     */
    private var connectionState: ConnectionState? = null
    /**
     * Kept apart from compositeDisposable so that startScanningAdvertisement can drop an earlier
     * subscription before making a new one.
     */
    private var advertisementSubscription: Disposable? = null
    /**
     * Every delayed runnable is posted here, and onCleared removes them all by passing null.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * An elapsedRealtime mark; while it is still 0, the remaining GATT delay works out negative
     * and there is no wait.
     */
    private var gattAuthStartMs = 0L
    /**
     * Makes requestScanning ignore its first call.
     */
    private var initialScanSkipped = false
    /**
     * Set by startOnboarding so that onResume can tell a return from onboarding apart from a plain
     * resume.
     */
    private var onboardingStarted = false

    /**
     * deviceSwitch is passed as the recent device and deviceFromGfp as the gattAuthNeeded flag;
     * the banner timer runs on its own, whatever setup does.
     */
    init {
        DeviceConnectingFragmentArgs.fromSavedStateHandle(savedStateHandler).let {
            val deviceId = it.deviceId
            setup(deviceId, it.deviceSwitch, it.deviceFromGfp)
        }
        showBannerWithDelay()
    }

    /**
     * Starts a scan session: the session is marked active, then the current pendingDeviceType goes
     * to the discovery manager.
     */
    private fun signatureOrNull() {
        Timber.d("Start Scanning")
        deviceManager.setSessionActive(true)
        discoveryManager.setDeviceType(pendingDeviceType)
    }

    /**
     * Rx subscriptions are disposed and queued runnables removed; coroutines in viewModelScope are
     * cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        advertisementSubscription?.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Onboarding runs once per device id, tracked by the onboarding cache in preferences; devices
     * with FORCED_OTA_UPDATE get a firmware check first, and a null id goes straight to
     * onboardingDone.
     */
    private fun onboardOrNavigate() {
        val deviceId = currentDevice?.deviceInfo?.id

        if (deviceId != null && !commonPreferences.hasOnboardingCache(deviceId)) {
            if (currentDevice?.stateController?.isFeatureSupported(Feature.FORCED_OTA_UPDATE) == true) {
                handleOnboardingForForceOtaDevices(commonPreferences)
                return
            }
            startOnboarding(commonPreferences)
            return
        }

        _onboardingDone.postValue(true)

        Timber.i("Device was configured previously, skip onboarding")
    }

    /**
     * The subscription is made first and the request sent after it. Only the first status within
     * 20000 ms is taken and goes to handlePairingModeState, while a timeout or error is handled as
     * an unbond. For devices whose controller is not a BLEDeviceStateController, pairingModeStatus
     * is null and only the request is sent.
     */
    private fun startScanning() {
        Timber.i("getPairingModeState")

        currentDevice?.pairingModeStatus()
            ?.timeout(20000L, TimeUnit.MILLISECONDS)
            ?.take(1)
            ?.distinctUntilChanged()
            ?.subscribe(
                {
                    handlePairingModeState(it)
                },
                {
                    onDeviceUnbonded()
                }
            )
            ?.let { compositeDisposable.add(it) }

        currentDevice?.stateController?.commands?.requestPairingModeStatus()
    }

    /**
     * The cache is marked before navigating, so a later connection skips onboarding even if the
     * user leaves it partway.
     */
    private fun startOnboarding(commonPreferences: AppPreferences) {
        currentDevice?.deviceInfo?.id?.let {
            commonPreferences.markOnboardingCache(it)
        }
        onboardingStarted = true

        val type = currentDevice?.subType
        // This when is an expression over an enum with no else, so Kotlin demands a branch for
        // every DeviceSubType; a new subtype will not compile until it is added here. A null
        // subtype or JETT_RAW yields no route.
        val directions: NavDirections? = when (type) {
            null, DeviceSubType.JETT_RAW -> null
            DeviceSubType.JOPLIN_S,
            DeviceSubType.JOPLIN_M,
            DeviceSubType.JOPLIN_L,
            DeviceSubType.JOPLIN_S_LITE,
            DeviceSubType.JOPLIN_M_LITE,
            DeviceSubType.JOPLIN_L_LITE,
            DeviceSubType.JOPLIN_S_V2,
            DeviceSubType.JOPLIN_M_V2,
            DeviceSubType.JOPLIN_L_V2,
            DeviceSubType.JOPLIN_S_V3,
            DeviceSubType.JOPLIN_M_V3 -> ConnectingFragmentDirections.toJoplinOnboardingContainer(
                currentDevice?.deviceInfo?.id,
                type
            )
            DeviceSubType.OZZY -> ConnectingFragmentDirections.toOzzyOnboarding()
            DeviceSubType.SAXON -> ConnectingFragmentDirections.toSaxonOnboarding()
            DeviceSubType.SAMMY -> ConnectingFragmentDirections.toSammyOnboarding()
            DeviceSubType.TYLER_S -> ConnectingFragmentDirections.toTylerSOnboarding()
            DeviceSubType.TYLER_M -> ConnectingFragmentDirections.toTylerMOnboarding()
            DeviceSubType.TYLER_L -> ConnectingFragmentDirections.toTylerLOnboarding()
            DeviceSubType.LENNOX -> ConnectingFragmentDirections.toLennoxOnboarding()
            DeviceSubType.IGGY -> ConnectingFragmentDirections.toIggyOnboarding()
            DeviceSubType.EMBERTON_II -> ConnectingFragmentDirections.toEmbertonIiOnboarding()
            DeviceSubType.JETT -> ConnectingFragmentDirections.toJettOnboarding()
            DeviceSubType.FILIPPA -> ConnectingFragmentDirections.toFilippaOnboarding()
            DeviceSubType.GAHAN -> ConnectingFragmentDirections.toGahanOnboarding()
            DeviceSubType.MOON -> ConnectingFragmentDirections.toMoonOnboarding()
            DeviceSubType.AMY_S -> ConnectingFragmentDirections.toAmySOnboarding()
            DeviceSubType.AMY_M -> ConnectingFragmentDirections.toAmyMOnboarding()
            DeviceSubType.PLANT -> ConnectingFragmentDirections.toPlantOnboarding()
            DeviceSubType.WATTS -> ConnectingFragmentDirections.toWattsOnboarding()
            DeviceSubType.ROBYN -> ConnectingFragmentDirections.toRobynOnboarding()
            DeviceSubType.TURNER -> ConnectingFragmentDirections.toTurnerOnboarding()
            DeviceSubType.WEMBLEY -> ConnectingFragmentDirections.toWembleyOnboarding()
            DeviceSubType.SMITH -> ConnectingFragmentDirections.toSmithOnboarding()
            DeviceSubType.LYKKE -> ConnectingFragmentDirections.toLykkeOnboarding()
            DeviceSubType.NINA -> ConnectingFragmentDirections.toNinaOnboarding()
            DeviceSubType.WATERS -> ConnectingFragmentDirections.toWatersOnboarding()
            DeviceSubType.NICKS_S -> ConnectingFragmentDirections.toNicksSOnboarding()
            DeviceSubType.NICKS_M -> ConnectingFragmentDirections.toNicksMOnboarding()
        }

        // postValue is used because this can run from an Rx callback off the main thread.
        if (directions != null) {
            _navigateEvent.postValue(OneShot(directions))
        } else {
            _onboardingDone.postValue(true)
        }
    }

    /**
     * Waits for the first speaker info with a non-empty firmware version and decides once.
     * Versions that isNewerVersion does not place above 6.0.0 go to normal onboarding; newer ones
     * set pending and emit the Jett event, which needs a device id.
     */
    private fun handleOnboardingForForceOtaDevices(commonPreferences: AppPreferences) {
        currentDevice?.stateController?.status?.observeSpeakerInfo()
            ?.filter { !it.firmwareVersion.isNullOrEmpty() }
            ?.take(1)
            ?.subscribe { speakerInfo ->
                if (!VersionComparator.isNewerVersion(speakerInfo.firmwareVersion, "6.0.0")) {
                    startOnboarding(commonPreferences)
                } else {
                    currentDevice?.deviceInfo?.id?.let {
                        pending = true
                        _jettDeviceEvent.postValue(OneShot(it))
                    }
                }
            }
            ?.let { compositeDisposable.add(it) }
    }

    /**
     * Fallback when there is no recent-device record: it shows a generic Available title from a
     * fixed string resource, then waits for the id in discovery with no type filter.
     */
    private fun setupGenericScreen(deviceId: String) {
        Timber.d("setupGenericScreen")

        _uiState.value = DeviceState.Available(UiText.ResourceString(2131886563, arrayOf()))

        jettDeviceEventIfNeeded(deviceId)

        lookForDevice(deviceId, null)
    }

    /**
     * Acts only when the id equals the supportedJettDevice in preferences and a current device
     * already exists; the title then uses the JETT product name with that device's subtype and
     * color.
     */
    private fun jettDeviceEventIfNeeded(deviceId: String) {
        if (deviceId == commonPreferences.supportedJettDevice) {
            Timber.i("handleNewSupportedJettDevice")

            currentDevice?.let {
                setDeviceStateAvailable(DeviceSubType.JETT.getProductName(), it.subType, it.color)
            }
        }
    }

    private fun lookForRecentDevice(recentDevice: RecentDevice) {
        Timber.d("lookForRecentDevice $recentDevice")
        lookForDevice(recentDevice.address, recentDevice.type.getDeviceType())
    }

    /**
     * The query runs on the io scheduler and results come back on the main thread; an error is
     * handled the same as a missing record.
     */
    private fun fetchRecentDeviceFromDb(deviceId: String) {
        Timber.d("fetchRecentDeviceFromDb id: $deviceId")

        val disposable = deviceManager.getMarshallRepository().getRecentDeviceById(deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { recentDevice: RecentDevice? ->
                    if (recentDevice != null) {
                        switchDevice(recentDevice)
                    } else {
                        setupGenericScreen(deviceId)
                    }
                },
                {
                    setupGenericScreen(deviceId)
                }
            )

        compositeDisposable.add(disposable)
    }

    /**
     * The id is cached in preferences and pendingDeviceType set before anything else; the image is
     * collected in viewModelScope, and each emission replaces uiState.
     */
    private fun switchDevice(recentDevice: RecentDevice) {
        Timber.d("switchDevice $recentDevice")
        commonPreferences.setCachedDeviceId(recentDevice.address)
        pendingDeviceType = recentDevice.type.getDeviceType()

        viewModelScope.launch {
            asyncImageRepository.getImage(
                HomeImages.homeImage(recentDevice.type, recentDevice.deviceColor)
            ).collect {
                _uiState.value = DeviceState.Available(UiText.DynamicString(recentDevice.type.getProductName()), it)
            }
        }

        // "jettRawId" is the placeholder id of a Jett that is not supported over BLE yet
        if (recentDevice.address != "jettRawId" && recentDevice.type != DeviceSubType.JETT_RAW) {
            // The session is made active before findDevice, so a device the manager already knows
            // is used directly, and otherwise discovery looks for it by address and type.
            deviceManager.setSessionActive(true)
            val device = deviceManager.findDevice(recentDevice.address)
            currentDevice = device
            if (device != null) {
                checkGattWarningAndConnect(device)
            } else {
                lookForRecentDevice(recentDevice)
            }
        } else {
            // The unsupported branch still stores the record, so the device stays in the recent
            // list.
            saveRecentDevice(recentDevice)
            handleNotSupportedDevice(recentDevice.address)
        }
    }

    /**
     * The subscription is made, pendingDeviceType set, and only then does signatureOrNull start
     * the scan. When getDeviceStream returns null nothing subscribes, yet the scan still starts.
     */
    private fun lookForDevice(deviceId: String, deviceType: DeviceType?) {
        Timber.d("lookForDevice with deviceId $deviceId")

        discoveryManager.getDeviceStream()
            ?.filter { discoveredDevice ->
                if (discoveredDevice.deviceInfo.id == "jettRawId") {
                    isMinorIIIPairedById(deviceId)
                } else {
                    discoveredDevice.deviceInfo.id == deviceId
                }
            }
            ?.take(1)
            ?.subscribe {
                Timber.d("Device found ${it.deviceInfo.id}")

                discoveryManager.stopScanning()

                currentDevice = it

                // Direct connection is enforced before the connect path, so
                // checkGattWarningAndConnect and the connection that follows see it already set.
                it.stateController.setEnforceDirectConnect(true)

                if (it.subType != DeviceSubType.JETT_RAW) {
                    checkGattWarningAndConnect(it)
                } else {
                    handleNotSupportedDevice(it.deviceInfo.id)
                }
            }
            ?.let { compositeDisposable.add(it) }

        pendingDeviceType = deviceType

        signatureOrNull()
    }

    /**
     * Requires currentDevice and its deviceName to be non-null, since !! throws otherwise; the
     * route carries the id, the enabled flag and the name.
     */
    private fun handlePairingModeState(enabled: Boolean) {
        Timber.i("handlePairingModeState")

        _navigateDirections.postValue(
            ConnectingFragmentDirections.toPairingFragment(
                currentDevice?.deviceInfo?.id!!,
                enabled,
                currentDevice?.deviceName!!
            )
        )
        scheduleNavigationAfterPairing()
    }

    /**
     * Only devices with PAIRING_MODE_STATUS are moved to SETTING_PAIRING_MODE after the pairing
     * route is posted.
     */
    private fun scheduleNavigationAfterPairing() {
        if (currentDevice?.stateController?.isFeatureSupported(Feature.PAIRING_MODE_STATUS) == true) {
            currentDevice?.stateController?.commands
                ?.onConnectionStateChanged(ConnectionState.SETTING_PAIRING_MODE)
        }
    }

    /**
     * SETTING_PAIRING_MODE_FROM_ADVERTISEMENT starts the pairing observer after 1000 ms, and
     * CONNECTED goes to handleConnected; any other state is only recorded.
     */
    private fun handleConnectionChanged(connectionState: ConnectionState) {
        Timber.d("handleConnectionChanged $connectionState")
        when (connectionState) {
            ConnectionState.SETTING_PAIRING_MODE_FROM_ADVERTISEMENT -> {
                handler.postDelayed(
                    { initEnablePairingModeObserver() },
                    1000L
                )
            }

            ConnectionState.CONNECTED -> handleConnected()
            else -> {
            }
        }

        // The field is written after the dispatch, so code reached from the branches above still
        // reads the previous state.
        this.connectionState = connectionState
    }

    /**
     * Posts the unsupported-pairing route for this id after 1000 ms on the main looper.
     */
    private fun scheduleNavigation(deviceId: String) {
        handler.postDelayed(
            { emitNavigateDirections(deviceId) },
            1000L
        )
    }

    private fun emitNavigateDirections(deviceId: String) {
        _navigateDirections.postValue(ConnectingFragmentDirections.toUnsupportedPairing(deviceId))
    }

    /**
     * For example, null or TIMEOUT gives true, while CONNECTED or any state not in the list gives
     * false.
     */
    private fun canConnect(): Boolean {
        return connectionState == null || connectionState in listOf(
            ConnectionState.READY_TO_CONNECT,
            ConnectionState.READY_TO_CONFIGURE,
            ConnectionState.DISCONNECTED,
            ConnectionState.TIMEOUT
        )
    }

    /**
     * The session is ended first. If a bonded classic device has a name containing "MINOR III",
     * classic discovery checks whether it is in range. If not, the device manager is released and
     * the unsupported-pairing route follows, at once when the id is known or after a BLE scan
     * finds a JETT_RAW.
     */
    @SuppressLint("MissingPermission")
    private fun handleNotSupportedDevice(deviceId: String) {
        Timber.i("handleNotSupportedDevice: deviceId $deviceId")

        deviceManager.setSessionActive(false)

        val bondedJett = deviceManager.getClassicHelper()
            ?.getBondedDevices().orEmpty()
            .firstOrNull {
                Timber.d("Paired device name ${it.name} type ${it.type}")
                it.name?.contains("MINOR III") == true
            }

        if (bondedJett != null) {
            checkIfJettIsAvailable(bondedJett.address)
        } else {
            Timber.i("Jett is not paired start pairing flow")

            deviceManager.release()

            if (deviceManager.findDevice(deviceId) != null) {
                scheduleNavigation(deviceId)
            } else {
                bleScanForJettRaw(deviceId) { scheduleNavigation(deviceId) }
            }
        }
    }

    /**
     * After 1000 ms the device is disconnected, the manager released and the forced-update event
     * emitted, all on the main looper.
     */
    private fun scheduleJettForceOta(deviceId: String) {
        handler.postDelayed(
            {
                Timber.i("startJettForceOTA $deviceId")
                deviceManager.disconnectDevice(deviceId)
                deviceManager.release()
                _forceOtaEvent.value = OneShot(deviceId)
            },
            1000L
        )
    }

    /**
     * The callback receives the deviceId passed in, not the found device's id. The subscription
     * comes first, then the BLE_DEVICE type is set and the scan started; only the first JETT_RAW
     * counts.
     */
    private fun bleScanForJettRaw(deviceId: String, onJettFound: (String) -> Unit) {
        Timber.d("bleScanForJettRaw, deviceId = $deviceId")

        discoveryManager.getDeviceStream()
            ?.filter { it.subType == DeviceSubType.JETT_RAW }
            ?.take(1)
            ?.subscribe {
                Timber.d("Jett was found!")
                stopScanning()
                onJettFound(deviceId)
            }
            ?.let { compositeDisposable.add(it) }

        pendingDeviceType = DeviceType.BLE_DEVICE
        signatureOrNull()
    }

    /**
     * Gives false when there is no classic helper or no bonded device matches both address and
     * name.
     */
    @SuppressLint("MissingPermission")
    private fun isMinorIIIPairedById(deviceId: String): Boolean {
        val bondedDevices = deviceManager.getClassicHelper()?.getBondedDevices()

        return bondedDevices?.any {
            it.address == deviceId && it.name?.contains("MINOR III") == true
        } ?: false
    }

    /**
     * PAIRING_MODE_STATUS wins over PAIRING_MODE_STATUS_ADV; a device with neither feature gets no
     * observer.
     */
    private fun initEnablePairingModeObserver() {
        Timber.i("initEnablePairingModeObserver")

        val device = currentDevice ?: return

        if (device.stateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS)) {
            startScanning()
        } else if (device.stateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS_ADV)) {
            startScanningAdvertisement()
        }
    }

    /**
     * On the first value, scanning stops, the pairing route is posted and the subscription
     * disposes itself; an error stops scanning and takes the unbond path. A null id leaves the
     * field null.
     */
    private fun startScanningAdvertisement() {
        Timber.i("getPairingModeState")

        val deviceId = currentDevice?.deviceInfo?.id

        advertisementSubscription?.dispose()
        advertisementSubscription = if (deviceId != null) {
            discoveryManager.observeConnection(deviceId)
                ?.subscribe(
                    { enabled ->
                        discoveryManager.stopScanning()
                        handlePairingModeState(enabled)
                        advertisementSubscription?.dispose()
                    },
                    {
                        discoveryManager.stopScanning()
                        onDeviceUnbonded()
                    }
                )
        } else {
            null
        }
    }

    /**
     * Registered in setup before any device is chosen; the filter reads currentDevice when each
     * device is emitted, so it follows later switches. Each emission is ignored unless canConnect
     * holds; devices with advertisement pairing status go to the pairing observer, and the others
     * connect.
     */
    private fun initPairingModeObserver() {
        Timber.d("initPairingModeObserver")

        discoveryManager.getDevices()
            ?.filter {
                it.deviceInfo.id == currentDevice?.deviceInfo?.id
            }
            ?.subscribe {
                if (!canConnect()) {
                    return@subscribe
                }
                Timber.d("Pairing required")

                if (it.stateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS_ADV)) {
                    initEnablePairingModeObserver()
                } else {
                    checkGattWarningAndConnect(it)
                }
            }
            ?.let { compositeDisposable.add(it) }
    }

    /**
     * Returns early without a device or SHOW_GATT_AUTH_ALERT. Only alerts asking for pairing mode
     * pass, and equal consecutive alerts are dropped; launchIn ties collection to viewModelScope.
     */
    private fun initGattAuthAlertDataObserver() {
        val device = currentDevice ?: return

        if (!device.stateController.isFeatureSupported(Feature.SHOW_GATT_AUTH_ALERT)) return

        device.stateController.status.observeGattAuthAlert().asFlow()
            .filter { it.isPairingModeNeeded }
            .distinctUntilChanged()
            .onEach { delayGattAuthWarningIfNeeded(device) }
            .launchIn(viewModelScope)
    }

    /**
     * For example, with a reset at 10000 ms and an alert at 11500 ms, the wait is 4000 - 1500 =
     * 2500 ms. The delay suspends the collector, so later alerts queue behind it.
     */
    private suspend fun delayGattAuthWarningIfNeeded(currentDevice: BaseDevice) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val lastGattAuthState = _gattAuthState.value
        val gattWarningDelayRemainingMs = NAVIGATE_DELAY_MS - (elapsedRealtime - gattAuthStartMs)
        if (gattWarningDelayRemainingMs > 0L) {
            Timber.w("Need to wait $gattWarningDelayRemainingMs ms to show GATT warning dialog")
            delay(gattWarningDelayRemainingMs)
        }
        showGattAuthWarning(currentDevice)
    }

    /**
     * The GATT alert observer is attached even without CONNECTION_STATE; connection states are
     * only followed when that feature is supported.
     */
    private fun initConnectionObservers() {
        Timber.d("initConnectionObservers")

        initGattAuthAlertDataObserver()

        if (currentDevice?.stateController?.isFeatureSupported(Feature.CONNECTION_STATE) == true) {
            currentDevice?.stateController?.status?.observeConnectionState()
                ?.subscribe { connectionState ->
                    handleConnectionChanged(connectionState)
                }
                ?.let { compositeDisposable.add(it) }
        }
    }

    /**
     * Reached only from showConnectionFailure. Events for other addresses and bond states other
     * than BONDED or NONE are ignored, and an error ends the subscription with no other effect.
     */
    private fun initBondObserver() {
        deviceManager.stateEvents
            ?.subscribe(
                {
                    if (matchesCurrentDevice(it.device?.address)) {
                        if (it.bondState == BluetoothDevice.BOND_BONDED) {
                            onDeviceBonded()
                        } else if (it.bondState == BluetoothDevice.BOND_NONE) {
                            onDeviceUnbonded()
                        }
                    }
                },
                {
                }
            )
            ?.let { compositeDisposable.add(it) }
    }

    /**
     * Compares ids with equals, so a null address matches when there is no current device id
     * either.
     */
    private fun matchesCurrentDevice(deviceId: String?): Boolean {
        return currentDevice?.deviceInfo?.id == deviceId
    }

    /**
     * Logs a successful pair; handleConnected runs here only if the device is already CONNECTED,
     * otherwise the later CONNECTED state leads there.
     */
    private fun onDeviceBonded() {
        val type = currentDevice?.subType?.toEventDeviceType()

        appEventManager.logPairResult(true, type)

        if (connectionState == ConnectionState.CONNECTED) {
            handleConnected()
        }
    }

    /**
     * Logs a failed pair and marks the device DISCONNECTED; if the cached pairing status is on,
     * the pairing screen is posted again with enabled set.
     */
    private fun onDeviceUnbonded() {
        val type = currentDevice?.subType?.toEventDeviceType()

        appEventManager.logPairResult(false, type)

        currentDevice?.stateController?.commands
            ?.onConnectionStateChanged(ConnectionState.DISCONNECTED)

        if (currentDevice?.isPairingModeEnabled() == true) {
            handlePairingModeState(true)
        }
    }

    /**
     * A bonded device goes on to onboarding or home. An unbonded AUTO_CONNECT device is left to
     * connect on its own, starting the pairing observer only with PAIRING_MODE_STATUS; any other
     * unbonded device fails.
     */
    private fun handleConnected() {
        val deviceId = currentDevice?.deviceInfo?.id ?: return

        if (systemBluetoothHelper.isBonded(deviceId)) {
            onboardOrNavigate()
        } else {
            if (currentDevice?.stateController?.isFeatureSupported(Feature.AUTO_CONNECT) == true) {
                if (currentDevice?.stateController?.isFeatureSupported(Feature.PAIRING_MODE_STATUS) == true) {
                    initEnablePairingModeObserver()
                }
                return
            }
            showConnectionFailure()
        }
    }

    /**
     * The bond observer is registered so that a bond arriving after the failure is still logged
     * and handled.
     */
    private fun showConnectionFailure() {
        currentDevice?.stateController?.commands?.onConnectionStateChanged(ConnectionState.DISCONNECTED)

        initBondObserver()

        _exitEvent.postValue(OneShot(Unit))
    }

    /**
     * Supported subtypes whose id has not seen the A14 dialog have connection disabled, scanning
     * stopped and blockedEvent emitted, and the flow waits for unblockConnection. Every other
     * device finishes the switch at once.
     */
    private fun checkGattWarningAndConnect(device: BaseDevice) {
        if (DeviceSubTypeChecker.isSupported(device.subType) &&
            !commonPreferences.hasSeenA14Dialog(device.deviceInfo.id)
        ) {
            Timber.d(
                "Android 14, need to show warning for $device, stop scan and block connection"
            )

            deviceManager.setConnectionState(false)

            stopScanning()

            _blockedEvent.postValue(OneShot(Unit))
        } else {
            Timber.d("No need to show warning for $device, finish connection")

            finishDeviceSwitch(device)
        }
    }

    /**
     * Acts only while CONNECTED. A return from onboarding logs the closed page, resets the page to
     * 0 and posts onboardingDone; otherwise a pending Jett case reruns onboardOrNavigate.
     */
    fun onResume() {
        when (connectionState) {
            ConnectionState.CONNECTED -> {
                if (onboardingStarted) {
                    appEventManager.logOnboardingScreenClosed(currentDevice, BluetoothApplication.getCurrentPage())

                    BluetoothApplication.setCurrentPage(0)

                    _onboardingDone.postValue(true)
                } else if (pending) {
                    onboardOrNavigate()
                }
            }

            else -> {}
        }
    }

    /**
     * Each image emitted replaces uiState, so a placeholder and then a final image can arrive in
     * turn.
     */
    private fun setDeviceStateAvailable(deviceName: String, subType: DeviceSubType, deviceColor: DeviceColor) {
        viewModelScope.launch {
            asyncImageRepository.getImage(
                HomeImages.homeImage(subType, deviceColor)
            ).collect {
                _uiState.value = DeviceState.Available(UiText.DynamicString(deviceName), it)
            }
        }
    }

    /**
     * The record is saved and observers are attached before setPrimaryDevice is called.
     */
    private fun finishDeviceSwitch(device: BaseDevice) {
        Timber.d("finishDeviceSwitch $device")

        insertRecentDevice(device)

        initConnectionObservers()

        deviceManager.setPrimaryDevice(device)
    }

    /**
     * Runs the whole lookup on every true Bluetooth-state emission, so turning Bluetooth on again
     * repeats it; false emissions are ignored. gattAuthNeeded restarts the GATT timer first.
     */
    fun setup(deviceId: String, recentDevice: RecentDevice?, gattAuthNeeded: Boolean) {
        val disposable = (context.applicationContext as BluetoothApplication).observeBluetoothState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isBluetoothEnabled ->
                if (isBluetoothEnabled) {
                    if (gattAuthNeeded) {
                        resetGattAuthState()
                    }
                    initPairingModeObserver()
                    if (recentDevice != null) {
                        switchDevice(recentDevice)
                    } else {
                        fetchRecentDeviceFromDb(deviceId)
                    }
                }
            }

        compositeDisposable.add(disposable)
    }

    /**
     * The instructions from gattWarningHandler are written into gattAuthState from viewModelScope.
     */
    private fun showGattAuthWarning(currentDevice: BaseDevice) {
        viewModelScope.launch {
            _gattAuthState.value = gattWarningHandler.getPairingInstructions(context, currentDevice)
        }
    }

    /**
     * The counterpart of blockedEvent: connection is re-enabled and the switch finished for the
     * given device.
     */
    fun unblockConnection(device: BaseDevice) {
        Timber.d("Unblock connection on A14 to $device")

        deviceManager.setConnectionState(true)

        finishDeviceSwitch(device)
    }

    private fun saveRecentDevice(recentDevice: RecentDevice) {
        deviceManager.getMarshallRepository().saveRecentDevice(recentDevice)
    }

    /**
     * Converts the device with toRecentDevice and stores it through the same repository call as
     * saveRecentDevice.
     */
    private fun insertRecentDevice(device: BaseDevice) {
        Timber.d("insertRecentDevice $device")

        saveRecentDevice(device.toRecentDevice())
    }

    /**
     * The subscription comes before startDiscovery, and every discovered device is compared by
     * address; each match schedules the forced update.
     */
    @SuppressLint("MissingPermission")
    private fun checkIfJettIsAvailable(address: String) {
        systemBluetoothHelper.discoveredDevices()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { discoveredDevice ->
                if (discoveredDevice.address == address) {
                    scheduleJettForceOta(address)
                }
            }
            ?.let { compositeDisposable.add(it) }

        systemBluetoothHelper.startDiscovery()
    }

    /**
     * For example, the first call only sets the flag, while the second and later calls start a
     * scan session.
     */
    fun requestScanning() {
        if (!initialScanSkipped) {
            Timber.d("Skip fragment initial scan request")
            initialScanSkipped = true
            return
        }
        signatureOrNull()
    }

    /**
     * Only ends the session; discovery scans elsewhere are stopped with
     * discoveryManager.stopScanning.
     */
    fun stopScanning() {
        Timber.d("Stop Scanning")
        deviceManager.setSessionActive(false)
    }

    /**
     * Marks the start of the GATT window used by delayGattAuthWarningIfNeeded and clears any shown
     * instructions.
     */
    fun resetGattAuthState() {
        gattAuthStartMs = SystemClock.elapsedRealtime()
        _gattAuthState.value = PairingInstructions.Unspecified
    }

    /**
     * The search has timed out: the GATT auth timer starts over, and a device that is still not
     * connected and bonded NAVIGATE_DELAY_MS later gets the GATT auth warning, the steps that put
     * it in pairing mode. As with the device's own alert, devices without SHOW_GATT_AUTH_ALERT never
     * show it.
     */
    fun startGattAuthTimer() {
        resetGattAuthState()
        val device = currentDevice ?: return
        if (!device.stateController.isFeatureSupported(Feature.SHOW_GATT_AUTH_ALERT)) return

        viewModelScope.launch {
            delay(NAVIGATE_DELAY_MS)
            // Authenticated means connected and bonded; the device then goes on to onboarding or home.
            val authenticated = connectionState == ConnectionState.CONNECTED &&
                systemBluetoothHelper.isBonded(device.deviceInfo.id)
            // The comparison skips the warning when another device became current during the wait.
            if (currentDevice == device && !authenticated) {
                showGattAuthWarning(device)
            }
        }
    }

    /**
     * Runs once per view model, since it is called only from init.
     */
    private fun showBannerWithDelay() {
        viewModelScope.launch {
            delay(BANNER_DELAY_MS)
            _bannerVisible.value = true
        }
    }

    /**
     * The device's pairing-mode status, which the GATT state controller keeps (the TA controller has none).
     */
    private fun BaseDevice.pairingModeStatus(): Observable<Boolean>? =
        (stateController as? BLEDeviceStateController)?.observePairingModeStatus()

    /**
     * True only when the controller has a cached PAIRING_MODE_STATUS and the status observable is
     * a BehaviorSubject whose latest value is true; any other observable type gives false.
     */
    private fun BaseDevice.isPairingModeEnabled(): Boolean =
        stateController.hasCachedValue(Feature.PAIRING_MODE_STATUS) &&
            (pairingModeStatus() as? BehaviorSubject<Boolean>)?.value == true

    /**
     * NAVIGATE_DELAY_MS is the GATT window used both by startGattAuthTimer and by the alert delay.
     */
    companion object {
        const val BANNER_DELAY_MS = 5000L
        const val NAVIGATE_DELAY_MS = 4000L
    }
}
