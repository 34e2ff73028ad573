/*
 * Keeps one BLE device's settings in per-feature state streams and writes user changes back to the
 * device through the connectivity manager's wrappers. Construction seeds default values and starts
 * the long-lived connection, bond and GATT-refresh observers. A CONNECTED_REGISTERED event runs
 * completeConnection, which subscribes every supported feature stream into the shared disposables
 * and then publishes CONNECTED. A DISCONNECTED event runs scheduleResetStates, which turns the
 * notifications back off, clears those subscriptions and publishes DISCONNECTED. Setters mostly
 * store the new value first and then write it, while request methods only call the wrapper's
 * matching reset or refresh call. Incoming values pass the isDeviceConnected filter and are
 * delivered on the Android main thread.
 */
package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import media.AudioMetadata
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.SpeakerInfo
import com.bramevel.marshallbt.model.device.BaseDevice.ConnectionState
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData
import coupling.CouplingConnectionInfo
import app.device4.DeviceFeatures
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.preferences.AppPreferences
import timber.log.Timber
import com.bramevel.marshallbt.model.devicesettings.AncState
import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfigData
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData
import com.bramevel.marshallbt.model.devicesettings.MivoroData
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import io.reactivex.Completable
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioInputFeatureConfiguration
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioSourceState
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqSettingsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.Scheme
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.model.devicesettings.autoplaypause.WearSensorDataFactory
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABUtils
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStepPreset
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration
import battery.EarbudsBattery
import battery.EarbudsWithCaseBattery
import battery.SingleBattery
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioControlCommand
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsData
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import java.util.Arrays
import com.bramevel.marshallbt.model.device.DeviceToggleState
import com.bramevel.marshallbt.model.devicesettings.AncMode
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData
import com.bramevel.marshallbt.model.devicesettings.ABSettings
import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData
import com.bramevel.marshallbt.model.devicesettings.autoplaypause.AutoPlayPauseState
import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.device.state.dsp.EQUtils
import com.bramevel.marshallbt.model.device.state.dsp.toEQConfig
import app.audiosource.AudioSourceMapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqOperation
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.BleBondEvent
import battery.Battery
import renmezo.RenmeZoConfigFeatureValue

/**
 * State holder and command surface for one BLE device. It reads and writes every feature through
 * getRequiredState from DeviceState, keyed by Feature, and gates each subscription on
 * isFeatureSupported or isFeatureEnabled. Callers observe the casted subjects and call the set and
 * request methods. Values from the device arrive only through the subscriptions that
 * completeConnection creates.
 */
@Suppress("LargeClass", "TooManyFunctions")
@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    featureProvider: DeviceFeatures,
    private val deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager
) : DeviceState(featureProvider),
    DeviceState.DeviceCommands,
    DeviceState.DeviceStatus {

    /**
     * Source of the device name, the static and dynamic addresses and the type. It also carries
     * the key-removal, light-up and toggle commands, and the disabled feature set.
     */
    private val device = MarshallDevice(bleDeviceData, bleConnectivityManager)
    private val connectivityManager = bleConnectivityManager
    /**
     * This field, featureSubscription and bondEventSubscription are set in init and kept outside
     * disposables. Because of that, scheduleResetStates leaves them running, and only dispose()
     * ends them.
     */
    private var connectionStateDisposable: Disposable? = null
    private var featureSubscription: Disposable? = null
    private var bondEventSubscription: Disposable? = null
    /**
     * Shared sounds-and-prompts snapshot. onUiSoundsRead mutates it in place,
     * setSoundsAndPromptsNotification replaces it, the toggle methods replace it with copies, and
     * usable() reads its enabled flags.
     */
    private var deviceState: SoundsAndPromptsNotificationInfo =
        SoundsAndPromptsNotificationInfo()
    /**
     * Holds the subscriptions made for one connection. scheduleResetStates uses clear(), which
     * disposes them but keeps the container usable, so the next completeConnection can add to it
     * again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stores connection events and the device ids marked as GATT-refresh-hacked.
     * recentlyConnectedToTargetDevice, refreshGattCacheIfNeeded and refreshGattCache all read or
     * change it.
     */
    private val connectionEvents = AppPreferences(bleConnectivityManager.context)

    /**
     * Seeding runs first, so CONNECTION_STATE already holds DISCONNECTED when the connection
     * observer compares against it through isConnectionStateChanged.
     */
    init {
        initPreConnectionStateValues()
        initGattAuthAlertNeededObserver()
        initGattRefreshHackObserver()
        initConnectionStateObserver()
    }

    private fun initPreConnectionStateValues() {
        // Streams are seeded only for features this device has.
        if (isFeatureSupported(Feature.CONNECTION_STATE)) {
            Timber.d("Set initial connection state to DISCONNECTED")
            getRequiredState(Feature.CONNECTION_STATE).setValue(ConnectionState.DISCONNECTED)
        }
        if (isFeatureSupported(Feature.PLAY_CONTROL)) {
            getRequiredState(Feature.PLAY_CONTROL).setValue(false)
        }
        if (isFeatureSupported(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) {
            getRequiredState(Feature.SOUNDS_AND_PROMPTS_SETTINGS).setValue(
                deviceState
            )
        }
        // This one is gated by isFeatureEnabled, while the other seeds here use
        // isFeatureSupported.
        if (isFeatureEnabled(Feature.COUPLING_CONNECTION)) {
            getRequiredState(Feature.COUPLING_CONNECTION).setValue(
                CouplingConnectionInfo()
            )
        }
        // Until observeDeviceInfo delivers real values, the model name comes from deviceInfo and
        // the serial number is empty. The firmware version is "0.0" for JETT_RAW devices and empty
        // for every other type.
        if (isFeatureSupported(Feature.SPEAKER_INFO)) {
            getRequiredState(Feature.SPEAKER_INFO).setValue(
                SpeakerInfo(
                    deviceName = device.name,
                    macAddress = device.staticAddress,
                    modelName = deviceInfo.productName,
                    firmwareVersion = if (device.type == BLEDevice.Type.JETT_RAW) "0.0" else "",
                    serialNumber = ""
                )
            )
            Timber.i("initPreConnectionStateValues: ${observeSpeakerInfo()}")
        }
    }

    /**
     * Compares static addresses, so this holds only while the connectivity manager's current
     * device is this one. The subscriptions below use it as a filter, so values that arrive for
     * another device, or with no current device, are dropped.
     */
    private fun isDeviceConnected(): Boolean =
        connectivityManager.getCurrentDevice()?.staticAddress == device.staticAddress

    /**
     * Enables the sender first and then merges the receiver and sender streams. Both streams write
     * the same BROADCAST_SENDER state, so the latest emission from either one wins.
     */
    private fun subscribeBroadcastSender() {
        if (!isFeatureSupported(Feature.BROADCAST_SENDER)) return

        connectivityManager.zoundWrapper?.enableBroadcastSender()
        val observeBroadcastDevice = connectivityManager.zoundWrapper?.observeBroadcastReceiver()
        val observeSenderWithNames = connectivityManager.zoundWrapper?.observeBroadcastSender()

        Observable.merge(
            observeBroadcastDevice,
            observeSenderWithNames
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { getRequiredState(Feature.BROADCAST_SENDER).setValue(it) },
                { it.printStackTrace() }
            )?.also { disposables.add(it) }
    }

    /**
     * Turns on the sleep-timer streams and merges their latest read with notifications. Only
     * entries that carry a title or an artist are stored as song metadata.
     */
    private fun subscribeSongInfo() {
        if (!isFeatureSupported(Feature.SONG_INFO)) return

        Timber.w("==== observeSongInfo")
        connectivityManager.zoundWrapper?.enableSleepTimer()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestSleepTimer(),
            connectivityManager.zoundWrapper?.observeSleepTimer()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.i("===== Audio now playing info: $it")
                // A missing field becomes an empty string. For example, title "Intro" with a null
                // artist stores AudioMetadata("Intro", null, "", null, 0). An entry with both
                // fields null is dropped, and SONG_INFO keeps its previous value.
                if (it.title != null || it.artist != null) {
                    val audioMetadata = AudioMetadata(
                        it.title ?: "",
                        null,
                        it.artist ?: "",
                        null,
                        0
                    )
                    getRequiredState(Feature.SONG_INFO).setValue(audioMetadata)
                }
            }, { it.printStackTrace() })
            ?.also { disposables.add(it) }
    }

    /**
     * Returns unless at least one action-button layout is supported. The merged volume-limit
     * streams carry ABConfig values, and updateActionButtons routes each one to the state of the
     * layout this device has.
     */
    private fun observeAbConfig() {
        if (!isFeatureSupported(Feature.ACTION_BUTTON_SINGLE) &&
            !isFeatureSupported(Feature.ACTION_BUTTON_EARBUDS) &&
            !isFeatureSupported(Feature.ACTION_BUTTON_HEADPHONES)
        ) return

        Observable.merge(
            connectivityManager.zoundWrapper?.observeVolumeLimit(),
            connectivityManager.zoundWrapper?.observeLatestVolumeLimit()
        ).filter { isDeviceConnected() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ abConfig ->
                updateActionButtons(abConfig)
            }, { Timber.e(it) })?.also { disposables.add(it) }
    }

    /**
     * True when the stored CONNECTION_STATE differs from the given state. The connection observer
     * uses it so a repeated CONNECTED or DISCONNECTED does not run completeConnection or
     * scheduleResetStates a second time.
     */
    private fun isConnectionStateChanged(state: ConnectionState) =
        getRequiredState(Feature.CONNECTION_STATE).value != state

    /**
     * Enables the Bluetooth-connection characteristic and then maps each configuration with
     * BtConnectionControlData.fromConfiguration. Operation errors come from a separate stream,
     * exposed by getBtConnectionControlErrorData.
     */
    private fun observeBtConnectionControlData() {
        if (!isFeatureSupported(Feature.BT_CONNECTION_CONTROL)) return

        connectivityManager.zoundWrapper?.enableBluetoothConnection()

        connectivityManager.zoundWrapper
            ?.getBluetoothConfigurationObservable()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    Timber.d("Received Bluetooth Connection Control config: $it")
                    getRequiredState(Feature.BT_CONNECTION_CONTROL).setValue(BtConnectionControlData.fromConfiguration(it))
                },
                { it.printStackTrace() }
            )
            ?.also { disposables.add(it) }
    }

    /**
     * Only the latest-voice-prompt stream is observed here; there is no notification stream.
     * requestSoundsAndPrompts calls resetVoicePrompt on the same wrapper, and every value is
     * merged into deviceState by onUiSoundsRead.
     */
    private fun observeSoundsAndPromptsSettings() {
        if (!isFeatureSupported(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) return

        connectivityManager.zoundWrapper
            ?.observeLatestVoicePrompt()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { uiSoundsData -> onUiSoundsRead(uiSoundsData) },
                { it.printStackTrace() }
            )?.also { disposables.add(it) }
    }

    @SuppressLint("MissingPermission")
    private fun resolveDisplayName(name: String): String {
        // BLEDevice carries no alias, so the name passed in is kept.
        return name
    }

    /**
     * combineLatest emits only after model name, firmware revision and serial number have each
     * emitted once, and then again on every later change to any of them. refreshStates issues the
     * three reads that feed it.
     */
    private fun observeDeviceInfo() {
        val combineObservable = Observable.combineLatest(
            connectivityManager.deviceServiceWrapper?.getModelName(),
            connectivityManager.deviceServiceWrapper?.getFirmwareRevision(),
            connectivityManager.deviceServiceWrapper?.getSerialNumber()
        ) { t1, t2, t3 ->
            Triple(t1, t2, t3)
        }

        combineObservable
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                // Name and address always come from the device, and the other three fields come
                // from the stream. The firmware string passes through normalizeVersion, so a
                // "saxon" build string is shortened.
                val deviceInfo = SpeakerInfo(
                    deviceName = device.name,
                    macAddress = device.staticAddress,
                    modelName = it.first,
                    firmwareVersion = normalizeVersion(it.second),
                    serialNumber = it.third

                )

                getRequiredState(Feature.SPEAKER_INFO).value = deviceInfo
                Timber.d("New device information: $deviceInfo")
            }?.also { disposables.add(it) }
    }

    /**
     * Three subscriptions. ANC mode merges its latest read with notifications, while transparency
     * and cancelling only take latest reads. requestAncMode resets all three.
     */
    private fun observeAncData() {
        if (!isFeatureSupported(Feature.ANC_MODE)) {
            return
        }

        connectivityManager.zoundWrapper?.enableAncConfig()

        val getAncConfig = connectivityManager.zoundWrapper?.observeLatestAncConfig()

        val ancNotification = connectivityManager.zoundWrapper?.observeAncConfig()

        Observable.merge(getAncConfig, ancNotification)
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                // The raw ANC configuration is wrapped in AncState. setAncMode writes the reverse
                // way, through AncMode.toAncConfigData.
                val ancStateUpdateValue = getRequiredState(Feature.ANC_MODE)
                ancStateUpdateValue.value = AncState(it)
            }?.also { disposables.add(it) }

        // Get transparency value
        connectivityManager.zoundWrapper?.observeLatestAmbientLevel()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                // The raw ambient level is stored unchanged. setAncTransparency writes the same
                // integer back through setAmbientLevel.
                val ancTransparencyStateValue = getRequiredState(Feature.ANC_TRANSPARENCY)
                ancTransparencyStateValue.value = it
            }
            ?.also { disposables.add(it) }

        // Get cancelling value
        connectivityManager.zoundWrapper?.observeLatestAmbientSound()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                // The raw ambient-sound value is stored unchanged. setAncCancelling writes it back
                // through setAmbientSound.
                val ancCancellingStateValue = getRequiredState(Feature.ANC_CANCELLING)
                ancCancellingStateValue.value = it
            }
            ?.also { disposables.add(it) }
    }

    /**
     * Ambient data is converted with DynamicAudioData.fromConfiguration. setDynamicAudio writes
     * the reverse conversion, toConfiguration. Errors are only logged.
     */
    private fun subscribeDynamicAudio() {
        if (!isFeatureSupported(Feature.DYNAMIC_AUDIO)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestAmbientData()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.d("Dynamic Audio: $it")
                val dynamicAudioStateValue = getRequiredState(Feature.DYNAMIC_AUDIO)
                dynamicAudioStateValue.value = DynamicAudioData.fromConfiguration(it)

            }, {
                Timber.e("Error while processing Dynamic Audio event: $it")
            })?.also {
                disposables.add(it)
            }
    }

    /**
     * setToneControlPreset writes to the device without touching this state, so TONE_CONTROL
     * changes only when the device reports a new value through this subscription.
     */
    private fun subscribeToneControl() {
        if (!isFeatureSupported(Feature.TONE_CONTROL)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestToneControl()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.d("Tone control: $it")
                val toneControlStateValue = getRequiredState(Feature.TONE_CONTROL)
                toneControlStateValue.value = ToneControlEqPreset.fromToneControlValue(it)

            }, {
                Timber.e("Error while processing Tone Control event: $it")
            })?.also {
                disposables.add(it)
            }
    }

    private fun subscribeMivoro() {
        if (!isFeatureSupported(Feature.MIVORO)) {
            return
        }

        connectivityManager.zoundWrapper?.enableInputSelect()

        // The latest-input-select stream and the notification stream are merged, so MIVORO
        // takes values from both.
        val getInputSelect = connectivityManager.zoundWrapper?.observeLatestInputSelect()

        val inputSelectNotifications = connectivityManager.zoundWrapper?.observeInputSelect()

        Observable.merge(getInputSelect, inputSelectNotifications)
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.d("Mivoro config: $it")
                // Configs with a null mivoroEnabledFlag are dropped, and MIVORO keeps its
                // previous value.
                if (it.mivoroEnabled != null) {
                    val mivoroStateValue = getRequiredState(Feature.MIVORO)
                    // MivoroData.fromConfig builds the state value. setMivoro stores its argument
                    // and writes MivoroData.toConfig.
                    mivoroStateValue.value = MivoroData.fromConfig(it)
                } else {
                    Timber.d("Skipping corrupted data")
                }
            }, {
                Timber.e("Error observing audio feature config $it")
            })?.also {
                disposables.add(it)
            }
    }

    /**
     * Network-status reads are converted with AudioFeatureConfigData.fromConnectionConfig.
     * setAudioFeatureConfig stores the value and writes toConnectionConfig back.
     */
    private fun subscribeAudioFeatureConfig() {
        if (!isFeatureSupported(Feature.AUDIO_FEATURE_CONFIG)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestNetworkStatus()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.d("Audio feature config: $it")
                val audioFeatureConfigStateValue = getRequiredState(Feature.AUDIO_FEATURE_CONFIG)
                audioFeatureConfigStateValue.value = AudioFeatureConfigData.fromConnectionConfig(it)

            }, {
                Timber.e("Error observing audio feature config $it")
            })?.also {
                disposables.add(it)
            }
    }

    /**
     * The protocol features the device's connection does not give, as the device last updated them.
     */
    private val disabledFeatures
        get() = device.disabledFeatures

    /**
     * Usable only while connected and with at least one of sounds-and-prompts or mivoro
     * enabled.
     */
    override fun usable() = isDeviceConnected()
            && (deviceState.hasSoundsAndPromptsEnabled() || deviceState.hasMivoroEnabled())

    /**
     * The committed flag guards this toggle. While committed is false the call returns at once.
     * Both the success and the error callbacks set committed back to true, but only success copies
     * device.soundAndPromptsEnabled into the snapshot.
     */
    override fun toggleSoundsAndPromptsVolume() {

        if (!deviceState.committed) {
            return
        }

        device.setSoundsAndPromptsVolumeInformer(DEVICE_COMMAND_TIMEOUT)
            .subscribeOn(AndroidSchedulers.mainThread())
            .applySchedulers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { photo ->
                    deviceState = deviceState.copy(
                        hasSoundsAndPromptsEnabled = device.soundAndPromptsEnabled,
                        committed = true
                    )
                },
                { e ->
                    deviceState = deviceState.copy(committed = true)
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Follows the same committed guard as toggleSoundsAndPromptsVolume. On success
     * hasMivoroEnabled is taken from device.mivoroEnabled; on error only committed is restored.
     */
    override fun toggleMivoro() {

        if (!deviceState.committed) {
            return
        }

        device.setMivoroVolumeInformer(DEVICE_COMMAND_TIMEOUT)
            .subscribeOn(AndroidSchedulers.mainThread())
            .applySchedulers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { photo ->
                    deviceState = deviceState.copy(
                        hasMivoroEnabled = device.mivoroEnabled,
                        committed = true
                    )
                },
                { e ->
                    deviceState = deviceState.copy(committed = true)
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Delegates straight to the device. Completion is reported through the callback, not through a
     * returned value.
     */
    override fun removeKey(block: MarshallDevice.DeviceKeyRemovalBlock, callback: MarshallDevice.DeviceKeyRemovalCallback){
        device.removeKey(block, callback)
    }

    /**
     * Passes the device's current disabled feature set to the command. updateDisabledFeatures
     * refreshes that set. Subscription and delivery are both placed on the main thread.
     */
    override fun removeKeyCommand(): Completable {
        return device.removeKeyCommand(disabledFeatures)
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .applySchedulers()
                   .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses a five-second duration and a new ToneGeneratorSetup on every call.
     */
    override fun lightUpCommand(): Completable {
        return device.lightUpCommand(5.seconds, ToneGeneratorSetup())
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .applySchedulers()
                   .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns false when no event has ever been stored. Otherwise it checks whether the latest
     * stored event lies within SCAN_INTERVAL_MILLIS. initConnectionStateObserver stores an event
     * on both CONNECTED_REGISTERED and DISCONNECTED.
     */
    override fun recentlyConnectedToTargetDevice(): Boolean {

        if(connectionEvents.hasPreviouslyStoredConnectionEvent()) {
            val connectionEvent = connectionEvents.getLatestConnectionEvent()
            return connectionEvent.hasBeenConnectedWithin(SCAN_INTERVAL_MILLIS.milliseconds)
        }

        return false
    }

    override fun updateDisabledFeatures() {
        device.updateDisabledFeatures()
    }


    // region Features

    private fun observeEQCustomPreset() {
        // The multipoint stream carries the custom EQ. Its values are scaled by
        // EQUtils.scaleUpPresetValues before they are stored, and errors are ignored. setEqPreset
        // writes through toEQConfig on setMultipoint.
        if (!isFeatureSupported(Feature.EQ_CUSTOM_SETTING)) return
        connectivityManager.zoundWrapper?.observeLatestMultipoint()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { eqCustomPreset: EQConfig ->
                    Timber.d("Have read EQ custom preset: $eqCustomPreset")
                    getRequiredState(Feature.EQ_CUSTOM_SETTING).value = EQData(EQUtils.scaleUpPresetValues(eqCustomPreset))
                },
                { }
            )?.let { disposables.add(it) }
    }

    private fun observeTouchLockStatus() {
        if (!isFeatureSupported(Feature.TOUCH_LOCK)) return
        // The mute-state boolean is wrapped in TouchControlsInfo. setTouchControls writes
        // areTouchControlsLocked back through setMuteState.
        connectivityManager.zoundWrapper?.observeLatestMuteState()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { touchLockEnabled: Boolean ->
                    Timber.d("Touch lock enabled: $touchLockEnabled")
                    getRequiredState(Feature.TOUCH_LOCK)
                        .value = TouchControlsInfo(touchLockEnabled)
                },
                { }
            )?.let { disposables.add(it) }
    }

    private fun subscribeAudioInputFeatureConfig() {
        if (!isFeatureSupported(Feature.AUDIO_INPUT_FEATURE_CONFIG)) return
        // Firmware-info reads carry the audio input configuration, which is converted by
        // AudioInputFeatureConfigData.fromConnectionConfig.
        connectivityManager.zoundWrapper?.observeLatestFirmwareInfo()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { config: AudioInputFeatureConfiguration ->
                    Timber.d("Audio input feature config: $config")
                    getRequiredState(Feature.AUDIO_INPUT_FEATURE_CONFIG)
                        .value = AudioInputFeatureConfigData.fromConnectionConfig(config)
                },
                { }
            )?.let { disposables.add(it) }
    }

    /**
     * Calls resetPowerState and then merges the latest power-state read with notifications. Each
     * emission is either stored whole as EQExtendedData or dropped whole, and a dropped emission
     * leaves the previous value in place.
     */
    private fun observeEQSettings() {
        if (!isFeatureSupported(Feature.EQ_STEP_CHANGE)) return
        connectivityManager.zoundWrapper?.resetPowerState()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestPowerState(),
            connectivityManager.zoundWrapper?.observePowerState()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { eqSettings: EqSettingsData ->
                    if (eqSettings.scheme is Scheme.UnknownScheme) {
                        // An unknown scheme is logged and dropped.
                        Timber.e("SWR scheme NOT_DEFINED")
                        return@subscribe
                    }
                    // A step with no matching tab type is dropped without a log.
                    val activeTabType =
                        EQTabType.fromEqStep(eqSettings.activeStep)
                            ?: return@subscribe

                    // A null presets list leaves this list empty. If any preset has no
                    // EqPresetType, return@subscribe exits the subscriber lambda from inside the
                    // inline forEach, so the whole emission is dropped, not just that preset.
                    val eqPresetTypesList = mutableListOf<EqPresetType>()
                    eqSettings.presets?.forEach {
                        eqPresetTypesList.add(
                            EqPresetType.fromEqStepPreset(it)
                                ?: return@subscribe
                        )
                    }

                    Timber.d("Scheme ${eqSettings.scheme} tabType: $activeTabType")
                    eqPresetTypesList.forEach { Timber.d("preset: $it") }
                    // The presets field holds the presets the device reported for each step.
                    // supportedPresets comes from the scheme id through buildEqPresetTypes, so the
                    // two lists can differ.
                    getRequiredState(Feature.EQ_STEP_CHANGE)
                        .value = EQExtendedData(
                        scheme = eqSettings.scheme,
                        tabType = activeTabType,
                        presets = eqPresetTypesList,
                        supportedPresets = buildEqPresetTypes(eqSettings)
                    )
                },
                { }
            )?.let { disposables.add(it) }
    }

    /**
     * Calls resetTapControl and then merges the latest tap-control read with notifications. Each
     * EQConfig becomes EqualizerSettings.fromEqConfig. Errors are ignored.
     */
    private fun subscribeTwoBandEQ() {
        if (!isFeatureSupported(Feature.TWO_BAND_GRAPHICAL_EQ)) return
        connectivityManager.zoundWrapper?.resetTapControl()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestTapControl(),
            connectivityManager.zoundWrapper?.observeTapControl()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { eqConfig: EQConfig ->
                    Timber.d("Graphical EQ: $eqConfig")
                    getRequiredState(Feature.TWO_BAND_GRAPHICAL_EQ)
                        .value = EqualizerSettings.fromEqConfig(eqConfig)
                },
                { }
            )?.let { disposables.add(it) }
    }

    /**
     * Enables source select and merges its latest read with notifications. setAudioSource writes
     * without updating this state, so AUDIO_SOURCE changes only when the device reports back.
     */
    private fun subscribeAudioSource() {
        if (!isFeatureSupported(Feature.AUDIO_SOURCE)) return
        Timber.i("======= observeAudioSource")
        connectivityManager.zoundWrapper?.enableSourceSelect()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestSourceSelect(),
            connectivityManager.zoundWrapper?.observeSourceSelect()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { audioSource: AudioSourceState ->
                    Timber.i("======= Audio source: $audioSource")
                    getRequiredState(Feature.AUDIO_SOURCE)
                        .value = AudioSourceData.fromConnectionConfig(audioSource)
                },
                { }
            )?.let { disposables.add(it) }
    }

    // endregion


    private fun subscribeEcoCharging() {
        // Gated by isFeatureEnabled, not isFeatureSupported. Preset-data reads become
        // EcoChargingData.fromConfig, and setEcoCharging writes toConfig through setPreset.
        if (!isFeatureEnabled(Feature.ECO_CHARGING)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestPresetData()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ data ->
                Timber.d("Eco charging config: $data")
                getRequiredState(Feature.ECO_CHARGING).value =
                    EcoChargingData.fromConfig(data)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    /**
     * EQ-band reads carry the USB configuration. setUsbConfig writes UsbConfigData.toConfigData
     * back through setEqBands.
     */
    private fun subscribeUsbConfig() {
        if (!isFeatureSupported(Feature.USB_CONFIG)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestEqBands()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ data ->
                Timber.d("Usb config: $data")
                getRequiredState(Feature.USB_CONFIG).value =
                    UsbConfigData.fromConfigData(data)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    /**
     * Volume-status reads carry the auto-off timer configuration. setAutoOffTimer writes
     * toConnectionConfiguration back through setVolumeStatus.
     */
    private fun observeAutoOffTimerData() {
        if (!isFeatureSupported(Feature.AUTO_OFF_TIMER)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestVolumeStatus()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ data ->
                Timber.d("Auto-off timer config: $data")
                getRequiredState(Feature.AUTO_OFF_TIMER).value =
                    AutoOffTimerData.fromConfiguration(data)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    /**
     * Gated by isFeatureEnabled, and a warning is logged when the feature is off. The config is
     * stored as it arrives, with no conversion. setRenmeZoConfig writes without changing the
     * state.
     */
    private fun subscribeRenmeZoConfig() {
        if (!isFeatureEnabled(Feature.LE_AUDIO_CONFIG)) {
            Timber.w("LE AUDIO config _NOT_ supported!!!")
            return
        }
        connectivityManager.zoundWrapper?.enableLeadioConfig()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestLeadioConfig(),
            connectivityManager.zoundWrapper?.observeLeadioConfig()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ config ->
                Timber.d("Got LE AUDIO config: $config")
                getRequiredState(Feature.LE_AUDIO_CONFIG).value = config
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    /**
     * Enables the sidetone level and merges its latest read with notifications. The integer is
     * stored as the VOLUME value, and setVolume writes it back through setSidetoneLevel.
     */
    private fun observeVolumeLevel() {
        if (!isFeatureSupported(Feature.VOLUME)) {
            return
        }

        connectivityManager.zoundWrapper?.enableSidetoneLevel()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestSidetoneLevel(),
            connectivityManager.zoundWrapper?.observeSidetoneLevel()
        )
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ volume ->
                Timber.i("Volume: $volume")
                getRequiredState(Feature.VOLUME).value = volume
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    /**
     * Gated by isFeatureEnabled. The factory is chosen again for each emission: WATTS when
     * AUTO_PLAY_PAUSE_USING_WEAR_SENSOR_OFF is supported, GENERIC otherwise.
     */
    private fun observeAutoPlayPause() {
        if (!isFeatureEnabled(Feature.AUTO_PLAY_PAUSE)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestLineInStatus()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ action ->
                val wearSensorFactory = if (isFeatureSupported(Feature.AUTO_PLAY_PAUSE_USING_WEAR_SENSOR_OFF)) {
                    WearSensorDataFactory.WATTS
                } else {
                    WearSensorDataFactory.GENERIC
                }
                getRequiredState(Feature.AUTO_PLAY_PAUSE).value =
                    wearSensorFactory.produceWearSensorData(action)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    /**
     * The volume streams carry the LED intensity. The stream is enabled before subscribing, and
     * writeLedIntensity writes back through setVolume.
     */
    private fun subscribeLedIntensity() {
        if (!isFeatureSupported(Feature.LED_INTENSITY)) return

        connectivityManager.zoundWrapper?.enableVolume()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeVolume(),
            connectivityManager.zoundWrapper?.observeLatestVolume()
        )?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ volume ->
                timber.log.Timber.Forest.d("Got Led Intensity value: $volume")
                getRequiredState(Feature.LED_INTENSITY).setValue(volume)
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for Led intensity")
            })?.let { disposables.add(it) }
    }

    /**
     * Battery-timer reads carry the volume limit and are stored as they arrive. requestVolumeLimit
     * calls resetBatteryTimer.
     */
    private fun subscribeVolumeLimit() {
        if (!isFeatureSupported(Feature.VOLUME_LIMIT)) return

        connectivityManager.zoundWrapper?.observeLatestBatteryTimer()
            ?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({
                timber.log.Timber.Forest.i("Volume Limit: $it")
                getRequiredState(Feature.VOLUME_LIMIT).setValue(it)
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for ANC VolumeLimit")
            })?.let { disposables.add(it) }
    }

    /**
     * Used by both refreshGattCache and refreshGattCacheIfNeeded. It only turns on GATT cache
     * refresh in the connectivity manager.
     */
    private fun resetDeviceConnectionInfo() {
        connectivityManager.enableGattCacheRefresh()
    }

    /**
     * The stream stays null when BATTERY_LEVEL_STATUS is unsupported, so nothing subscribes. When
     * supported, reads and changes share the same state. requestBatteryLevelStatus enables the
     * read.
     */
    private fun subscribeBatteryLevelStatus() {
        val statusReads: Observable<BatteryLevelStatus>? =
            if (isFeatureSupported(Feature.BATTERY_LEVEL_STATUS)) {
                Observable.merge(
                    connectivityManager.batteryServiceWrapper?.statusReads,
                    connectivityManager.batteryServiceWrapper?.statusChanges
                )
            } else null
        statusReads?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ status ->
                getRequiredState(Feature.BATTERY_LEVEL_STATUS).setValue(status)
            }, { throwable ->
                logBatteryLevelError(throwable)
            })?.let { disposables.add(it) }
    }

    private fun logBatteryLevelError(error: Throwable) {
        timber.log.Timber.Forest.e(error, "Something went wrong for battery level")
    }

    /**
     * Builds the EQ preset types from the scheme of the given EQ settings.
     * For a preset scheme, Custom is removed when the scheme has no custom EQ. Otherwise Jazz is
     * removed for Sammy devices and Custom is removed when the custom EQ preset is disabled.
     *
     * @param settings EQ settings data
     * @return list of preset types
     */
    private fun buildEqPresetTypes(settings: EqSettingsData): List<EqPresetType> {
        val schemeSteps = EqStepPreset.presetsForId(settings.scheme.schemeId)
        val presets = schemeSteps.map {
            // Every step is kept, so an unmatched step adds another FLAT entry rather than being
            // skipped.
            return@map EqPresetType.fromEqStepPreset(it) ?: EqPresetType.FLAT // Flat when the step preset has no matching type
        }.toMutableList()

        // Worked example: the steps map to [FLAT, JAZZ, CUSTOM]. A PresetScheme without custom EQ
        // gives [FLAT, JAZZ]. Any other scheme on a SAMMY device with CUSTOM_EQ_PRESET_DISABLED
        // gives [FLAT]. MutableList.remove drops only the first match.
        when (val schemeType = settings.scheme) {
            is Scheme.PresetScheme -> {
                if (!schemeType.hasCustomEq) {
                    presets.remove(EqPresetType.CUSTOM)
                }
            }
            else -> {
                if (device.type == BLEDevice.Type.SAMMY) {
                    presets.remove(EqPresetType.JAZZ)
                }
                if (isFeatureSupported(Feature.CUSTOM_EQ_PRESET_DISABLED)) {
                    presets.remove(EqPresetType.CUSTOM)
                }
            }
        }

        return presets
    }

    /**
     * Enables line-in mode and merges its latest read with notifications. The boolean goes to
     * NIGHT_MODE, and setNightMode writes it back through setLineInMode.
     */
    private fun subscribeNightMode() {
        if (!isFeatureSupported(Feature.NIGHT_MODE)) return

        connectivityManager.zoundWrapper?.enableLineInMode()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestLineInMode(),
            connectivityManager.zoundWrapper?.observeLineInMode()
        )?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ state ->
                timber.log.Timber.Forest.d("Night mode enabled: $state")
                getRequiredState(Feature.NIGHT_MODE).setValue(state)
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for Night Mode")
            })?.let { disposables.add(it) }
    }

    /**
     * Does nothing while another device, or none, is current. The three reads feed the
     * combineLatest in observeDeviceInfo. completeConnection and requestSpeakerInfo both call
     * this.
     */
    override fun refreshStates() {
        if (!isDeviceConnected()) {
            return
        }

        val deviceService = connectivityManager.deviceServiceWrapper
        deviceService?.readModelName()
        deviceService?.readFirmwareRevision()
        deviceService?.readSerialNumber()
    }

    /**
     * The first supported layout wins, checked in the order headphones, single, earbuds, and only
     * that layout's state is written. For example, a device with both headphone and single support
     * gets only the headphone configuration: the first button goes to the M button and the second
     * to the ANC button.
     */
    private fun updateActionButtons(config: ABConfig) {
        val factory = ABDataFactory
        when {
            isFeatureSupported(Feature.ACTION_BUTTON_HEADPHONES) -> {
                getRequiredState(Feature.ACTION_BUTTON_HEADPHONES).setValue(
                    HeadphonesABConfiguration(
                        mButtonConfig = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.FIRST,
                            Feature.ACTION_BUTTON_HEADPHONES
                        ),
                        ancButtonConfig = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.SECOND,
                            Feature.ACTION_BUTTON_HEADPHONES
                        ),
                        scheme = config.schemeValue
                    )
                )
            }
            isFeatureSupported(Feature.ACTION_BUTTON_SINGLE) -> {
                getRequiredState(Feature.ACTION_BUTTON_SINGLE).setValue(
                    SingleABConfiguration(
                        singleConfigValue = factory.createABSettings(
                            config, ABUtils.ABNumber.FIRST,
                            Feature.ACTION_BUTTON_SINGLE
                        ),
                        scheme = config.schemeValue
                    )
                )
            }
            isFeatureSupported(Feature.ACTION_BUTTON_EARBUDS) -> {
                getRequiredState(Feature.ACTION_BUTTON_EARBUDS).setValue(
                    EarbudsABConfiguration(
                        leftConfig = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.FIRST,
                            Feature.ACTION_BUTTON_EARBUDS
                        ),
                        rightConfig = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.SECOND,
                            Feature.ACTION_BUTTON_EARBUDS
                        ),
                        scheme = config.schemeValue
                    )
                )
            }
        }
    }

    /**
     * Battery-preservation values are mapped with
     * BatteryPreservationMode.fromBatteryPreservationValue. setBatteryPreservationMode stores the
     * mode and writes toBatteryPreservationValue.
     */
    private fun subscribeBatteryPreservation() {
        if (!isFeatureSupported(Feature.BATTERY_PRESERVATION_SIMPLE)) return

        connectivityManager.zoundWrapper?.observeLatestBatteryPreservation()
            ?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ value ->
                timber.log.Timber.Forest.d("Battery preservation value: $value")
                getRequiredState(Feature.BATTERY_PRESERVATION_SIMPLE).setValue(
                    BatteryPreservationMode.fromBatteryPreservationValue(
                        value
                    )
                )
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for Battery Preservation")
            })?.let { disposables.add(it) }
    }

    // Starts all feature observers and then reports the device as connected.
    private fun completeConnection() {
        // Stops the timer that onAutoConnect started, so it does not fire after the connection has
        // succeeded.
        connectionTimer.cancel()
        initStates()
        observeDeviceInfo()
        observeEQCustomPreset()
        observeBatteryStatus()
        subscribeBatteryLevelStatus()
        observeAncData()
        subscribeEcoCharging()
        // Runs after observeDeviceInfo has subscribed, so the model, firmware and serial reads
        // reach its combineLatest.
        refreshStates()
        observeTouchLockStatus()
        subscribeSoldaNo()
        subscribeNightMode()
        observeAutoPlayPause()
        observePlayingStatus()
        subscribeSongInfo()
        observeAbConfig()
        observeEQSettings()
        subscribeBatteryPreservation()
        subscribeUsbConfig()
        observeBtConnectionControlData()
        observeVolumeLevel()
        subscribeVolumeLimit()
        observeAutoOffTimerData()
        subscribePartyMode()
        subscribeBroadcastSender()
        subscribeToneControl()
        subscribeDynamicAudio()
        subscribeMivoro()
        subscribeAudioFeatureConfig()
        subscribeAudioInputFeatureConfig()
        subscribeTwoBandEQ()
        subscribeBroadcastScanner()
        observeSoundsAndPromptsSettings()
        subscribeRenmeZoConfig()
        subscribeLedIntensity()
        subscribeAudioSource()
        timber.log.Timber.Forest.d("Set final connection state to CONNECTED")
        // Published only after every subscription above exists, so observers of the connection
        // state see CONNECTED once the feature streams are in place.
        getRequiredState(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.CONNECTED)
    }

    private var taskDisposable: Disposable? = null

    /**
     * Runs the reset at once. It stops the connection timer, disables each enabled notification
     * for the supported features, blanks the states and then clears the per-connection
     * subscriptions. The initConnectionStateObserver DISCONNECTED branch calls it.
     */
    override fun scheduleResetStates() {
        connectionTimer.cancel()
        if (isFeatureSupported(Feature.ANC_MODE)) {
            connectivityManager.zoundWrapper?.disableAncConfig()
        }
        if (isFeatureSupported(Feature.AUDIO_SOURCE)) {
            connectivityManager.zoundWrapper?.disableSourceSelect()
        }
        if (isFeatureSupported(Feature.NIGHT_MODE)) {
            connectivityManager.zoundWrapper?.disableLineInMode()
        }
        if (isFeatureSupported(Feature.TWO_BAND_GRAPHICAL_EQ)) {
            connectivityManager.zoundWrapper?.disableTapControl()
        }
        if (isFeatureSupported(Feature.PLAY_CONTROL)) {
            connectivityManager.zoundWrapper?.disableAudioControl()
        }
        if (isFeatureSupported(Feature.SONG_INFO)) {
            connectivityManager.zoundWrapper?.disableSleepTimer()
        }
        if (isFeatureSupported(Feature.VOLUME)) {
            connectivityManager.zoundWrapper?.disableSidetoneLevel()
        }
        if (isFeatureSupported(Feature.EQ_STEP_CHANGE)) {
            connectivityManager.zoundWrapper?.disablePowerState()
        }
        if (isFeatureSupported(Feature.PARTY_MODE)) {
            connectivityManager.zoundWrapper?.disablePartyMode()
        }
        if (isFeatureSupported(Feature.BT_CONNECTION_CONTROL)) {
            connectivityManager.zoundWrapper?.disableBluetoothConnection()
        }
        if (isFeatureSupported(Feature.MIVORO)) {
            connectivityManager.zoundWrapper?.disableInputSelect()
        }
        if (isFeatureSupported(Feature.BROADCAST_SCANNER)) {
            connectivityManager.zoundWrapper?.disableBroadcastScanner()
        }

        if (isFeatureSupported(Feature.BROADCAST_SENDER)) {
            connectivityManager.zoundWrapper?.disableBroadcastSender()
        }

        if (isFeatureSupported(Feature.LED_INTENSITY)) {
            connectivityManager.zoundWrapper?.disableVolume()
        }

        clearDynamicStates()
        // Name and address are kept, while model, firmware and serial become empty, matching how
        // SPEAKER_INFO looks before observeDeviceInfo has filled it in.
        getRequiredState(Feature.SPEAKER_INFO).value = SpeakerInfo(device.name, device.staticAddress, "", "", "")
        getRequiredState(Feature.CONNECTION_STATE).value = BaseDevice.ConnectionState.DISCONNECTED

        // clear() rather than dispose(), so the next completeConnection can reuse the same
        // container. The three init-time subscriptions are not part of it and keep running.
        disposables.clear()
    }

    /**
     * Enables party mode and merges its latest read with notifications. sendPartyModeCommand
     * writes without storing, so PARTY_MODE follows what the device reports.
     */
    private fun subscribePartyMode() {
        if (!isFeatureSupported(Feature.PARTY_MODE)) {
            return
        }

        connectivityManager.zoundWrapper?.enablePartyMode()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestPartyMode(),
            connectivityManager.zoundWrapper?.observePartyMode()
        )
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { value ->
                    Timber.d("Party mode value: $value")
                    getRequiredState(Feature.PARTY_MODE).value = PartyModeCommand.fromPartyModeValue(value)
                },
                { error -> error.printStackTrace() }
            )?.let { disposables.add(it) }
    }

    /**
     * Copies the twelve read fields into the shared deviceState in place. Its enabled and
     * committed flags are left as they are, and the same instance is then pushed to
     * SOUNDS_AND_PROMPTS_SETTINGS.
     */
    private fun onUiSoundsRead(uiSoundsData: UISoundsData) {
        Timber.d("Have read UI Sounds data: $uiSoundsData")
        deviceState.touchControls = uiSoundsData.touchControl
        deviceState.uiSounds = uiSoundsData.uiSounds
        deviceState.batteryNotifications = uiSoundsData.batteryLevel
        deviceState.connectionStatus = uiSoundsData.connection
        deviceState.soundMode = uiSoundsData.anc
        deviceState.wear = uiSoundsData.wearDetect
        deviceState.audioPlayback = uiSoundsData.audioPlayback
        deviceState.volume = uiSoundsData.volume
        deviceState.callHandling = uiSoundsData.callHandling
        deviceState.charging = uiSoundsData.charging
        deviceState.actionButton = uiSoundsData.actionButton
        deviceState.voicePrompts = uiSoundsData.voicePrompts
        getRequiredState(Feature.SOUNDS_AND_PROMPTS_SETTINGS).value = deviceState
    }

    /**
     * The branches are exclusive and use the same order as requestBattery, so the streams observed
     * here match the reads that requestBattery enables.
     */
    private fun observeBatteryStatus() {
        val batteryStatusObs = when {
            isFeatureSupported(Feature.BATTERY_LEVEL) -> Observable.merge(
                connectivityManager.batteryServiceWrapper?.singleLevelReads,
                connectivityManager.batteryServiceWrapper?.getSingleLevelChanges()
            ).map { level -> SingleBattery(level) }

            // combineLatest waits until case, left and right have each emitted once. For example,
            // case 80, left 60 and right 70 give EarbudsWithCaseBattery(80, 60, 70), and any later
            // change from one side re-emits with the other two latest levels.
            isFeatureSupported(Feature.EARBUDS_WITH_CASE_BATTERY_LEVEL) -> Observable.combineLatest(
                Observable.merge(
                    connectivityManager.batteryServiceWrapper?.caseReads,
                    connectivityManager.batteryServiceWrapper?.caseChanges
                ),
                Observable.merge(
                    connectivityManager.batteryServiceWrapper?.leftReads,
                    connectivityManager.batteryServiceWrapper?.leftChanges
                ),
                Observable.merge(
                    connectivityManager.batteryServiceWrapper?.rightReads,
                    connectivityManager.batteryServiceWrapper?.rightChanges
                )
            ) { caseLevel, leftLevel, rightLevel -> EarbudsWithCaseBattery(caseLevel, leftLevel, rightLevel) }

            // Only case and left are combined; there is no right level in this branch.
            isFeatureSupported(Feature.EARBUDS_BATTERY_LEVEL) -> Observable.combineLatest(
                Observable.merge(
                    connectivityManager.batteryServiceWrapper?.caseReads,
                    connectivityManager.batteryServiceWrapper?.caseChanges
                ),
                Observable.merge(
                    connectivityManager.batteryServiceWrapper?.leftReads,
                    connectivityManager.batteryServiceWrapper?.leftChanges
                )
            ) { caseLevel, leftLevel -> EarbudsBattery(caseLevel, leftLevel) }

            else -> null
        }

        batteryStatusObs
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { value -> getRequiredState(Feature.BATTERY).value = value },
                { error -> logBatteryLevelError(error) }
            )?.let { disposables.add(it) }
    }

    /**
     * The filter comes before distinctUntilChanged, so a state is compared only with the last
     * event that passed while this device was current.
     */
    private fun initConnectionStateObserver() {
        connectionStateDisposable = connectivityManager.connectionStateStream
                    .filter { isDeviceConnected() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .subscribe { state ->
                        Timber.d("BLE connection state changed to ${state.name} for device: ${device.name}")
                        // The connection event is saved on every CONNECTED_REGISTERED, even when
                        // completeConnection is skipped because the state already reads CONNECTED.
                        if (state == BLEDevice.ConnectionState.CONNECTED_REGISTERED) {
                            connectionEvents.saveNewConnectionEvent(ConnectionEvent(connected = true))
                            if(isConnectionStateChanged(BaseDevice.ConnectionState.CONNECTED)){
                                completeConnection()
                            }
                        } else if (state == BLEDevice.ConnectionState.DISCONNECTED) {
                            connectionEvents.saveNewConnectionEvent(ConnectionEvent(connected = false))
                            // A reset runs only when the state is neither DISCONNECTED nor
                            // READY_TO_CONNECT. For example, an event that arrives while the state
                            // reads READY_TO_CONNECT is saved but resets nothing.
                            if(isConnectionStateChanged(BaseDevice.ConnectionState.DISCONNECTED) && isConnectionStateChanged(BaseDevice.ConnectionState.READY_TO_CONNECT)){
                                scheduleResetStates()
                            }
                        } else if (state == BLEDevice.ConnectionState.TIMEOUT) {
                            Timber.d("timeout...")
                            // TIMEOUT goes to onConnectionStateChanged, which only calls the base
                            // implementation. No subscriptions are cleared here.
                            connectionTimer.cancel()
                            onConnectionStateChanged(BaseDevice.ConnectionState.TIMEOUT)
                        }
                    }
    }

    /**
     * Arrays.equals compares element by element, so a new array with the same bands counts as
     * unchanged, while a null eqBands against any array counts as changed.
     */
    private fun isEqValuesChanged(values: IntArray): Boolean {
        return !Arrays.equals(eqBands, values)
    }

    /**
     * Enables audio control and merges notifications with the latest read. distinctUntilChanged
     * drops repeated commands before they reach the state.
     */
    private fun observePlayingStatus() {
        if (!isFeatureSupported(Feature.PLAY_CONTROL)) {
            return
        }
        Timber.i("======= observePlayingStatus")

        connectivityManager.zoundWrapper?.enableAudioControl()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeAudioControl(),
            connectivityManager.zoundWrapper?.observeLatestAudioControl()
        )
            ?.filter { isDeviceConnected() }
            ?.distinctUntilChanged()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { value ->
                    Timber.i("======= Audio control command: $value")
                    // Any command other than PLAY stores false. On PLAY, requestSongInfo asks for
                    // the now-playing entry again.
                    getRequiredState(Feature.PLAY_CONTROL).value = value == AudioControlCommand.PLAY
                    if (value == AudioControlCommand.PLAY) {
                        requestSongInfo()
                    }
                },
                { error -> error.printStackTrace() }
            )?.let { disposables.add(it) }
    }

    /**
     * Expects EQ_STEP_CHANGE to already hold EQExtendedData, which happens once observeEQSettings
     * has stored a value, and tabType.intValue must be a valid index into presets. The existing
     * object is changed in place and then set again.
     */
    private fun updateEqTab(tabType: EQTabType, presetType: EqPresetType? = null) {
        val feature = Feature.EQ_STEP_CHANGE
        val eqData = getRequiredState(feature).value as EQExtendedData
        eqData.tabType = tabType
        if (presetType != null) {
            val presets = eqData.presets.toMutableList()
            presets[tabType.intValue] = presetType
            eqData.presets = presets
        }
        getRequiredState(feature).value = eqData
    }

    private fun normalizeVersion(version: String): String {
        // Saxon versions carry the core version between the first two dashes.
        if (!version.contains("saxon")) {
            return version
        }

        val startIndex = version.indexOf("-") + 1
        val endIndex = version.indexOf("-", startIndex)

        return version.substring(startIndex, endIndex)
            .plus(".0.0")
    }

    /*
     * Controller that acts as an interface for observing and updating Device settings.
     */

    override fun requestSoundsAndPrompts() {
        connectivityManager.zoundWrapper?.resetVoicePrompt()
    }

    /**
     * The state is written before the device. The same order is used by setNightMode, setAncMode,
     * setDynamicAudio and the other setters that store a value first.
     */
    override fun setVolume(volume: Int) {
        getRequiredState(Feature.VOLUME).setValue(volume)
        connectivityManager.zoundWrapper?.setSidetoneLevel(volume)
    }

    override fun setNightMode(isNightModeActive: Boolean) {
        getRequiredState(Feature.NIGHT_MODE).setValue(isNightModeActive)
        connectivityManager.zoundWrapper?.setLineInMode(isNightModeActive)
    }

    override fun requestLedIntensity() {
        connectivityManager.zoundWrapper?.resetVolume()
    }

    /**
     * Sends PLAY or PAUSE. Only PLAY also resets the sleep timer, which is the stream
     * subscribeSongInfo turns into SONG_INFO.
     */
    override fun setPlaying(isPlaying: Boolean) {
        connectivityManager.zoundWrapper?.setAudioControl(if (isPlaying) AudioControlCommand.PLAY else AudioControlCommand.PAUSE)
        if (isPlaying) {
            connectivityManager.zoundWrapper?.resetSleepTimer()
        }
    }

    /**
     * SONG_INFO is fed by the sleep-timer streams, so the song-info request resets the sleep
     * timer.
     */
    override fun requestSongInfo() {
        connectivityManager.zoundWrapper?.resetSleepTimer()
    }

    override fun setAncMode(ancMode: AncMode) {
        getRequiredState(Feature.ANC_MODE).setValue(AncState(ancMode))
        connectivityManager.zoundWrapper?.setAncConfig(ancMode.toAncConfigData())
    }

    /**
     * Covers the three values that observeAncData subscribes: ANC config, ambient level and
     * ambient sound.
     */
    override fun requestAncMode() {
        connectivityManager.zoundWrapper?.resetAncConfig()
        connectivityManager.zoundWrapper?.resetAmbientLevel()
        connectivityManager.zoundWrapper?.resetAmbientSound()
    }

    override fun requestBtConnections() {
        connectivityManager.zoundWrapper?.refreshBluetoothConnections()
    }

    /**
     * The command goes out as toPartyModeValue and is not stored in state here.
     */
    override fun sendPartyModeCommand(partyModeCommand: PartyModeCommand) {
        connectivityManager.zoundWrapper?.setPartyMode(partyModeCommand.toPartyModeValue())
    }

    override fun requestAudioSource() {
        connectivityManager.zoundWrapper?.resetSourceSelect()
    }

    override fun setLedIntensity(intensity: Int) {
        writeLedIntensity(intensity)
    }

    override fun requestAutoPlayPause() {
        connectivityManager.zoundWrapper?.resetLineInStatus()
    }

    /**
     * Every call throws UnsupportedOperationException.
     */
    fun resetDeviceConfig() {
        throw UnsupportedOperationException()
    }

    /**
     * The device write comes first. The state is then chosen by the runtime type of data, and the
     * matching action-button state is updated only if the value differs by equals.
     */
    override fun setAbSettings(data: ABSettings) {
        connectivityManager.zoundWrapper?.setVolumeLimit(toActionButtonConfig(data))

        val stateList = when (data) {
            is EarbudsABConfiguration -> getRequiredState(Feature.ACTION_BUTTON_EARBUDS)
            is SingleABConfiguration -> getRequiredState(Feature.ACTION_BUTTON_SINGLE)
            is HeadphonesABConfiguration -> getRequiredState(Feature.ACTION_BUTTON_HEADPHONES)
        }

        if (stateList.getValue() != data) {
            stateList.setValue(data)
        }
    }

    override fun setDynamicAudio(data: DynamicAudioData) {
        getRequiredState(Feature.DYNAMIC_AUDIO).setValue(data)
        connectivityManager.zoundWrapper?.setAmbientData(data.toConfiguration())
    }

    override fun setRenmeZoConfig(data: RenmeZoConfigFeatureValue) {
        connectivityManager.zoundWrapper?.setLeadioConfig(data)
    }

    /**
     * Every call throws UnsupportedOperationException.
     */
    override fun setCouplingChannel(channelInfoState: BaseDevice.CouplingChannelType, MAC: String) {
        throw UnsupportedOperationException()
    }

    /**
     * Refreshes through refreshStates, so nothing is read while this device is not the current
     * one.
     */
    override fun requestSpeakerInfo() {
        Timber.d("readSpeakerInfo")
        refreshStates()
    }

    fun resetEcoCharging() {
        throw UnsupportedOperationException()
    }

    /**
     * Stores the wear sensor state, then writes toSensorConfig through setLineInStatus.
     */
    override fun setWearSensorData(wearSensorData: AutoPlayPauseState) {
        getRequiredState(Feature.AUTO_PLAY_PAUSE).setValue(wearSensorData)
        connectivityManager.zoundWrapper?.setLineInStatus(wearSensorData.toSensorConfig())
    }

    /** Runs the GATT refresh hack only when the feature needs it and the device was not hacked yet. */
    private fun refreshGattCacheIfNeeded() {
        when {
            // A device id that initGattRefreshHackObserver has marked skips the refresh.
            // refreshGattCache removes that mark again.
            isFeatureSupported(Feature.REFRESH_GATT_CACHE_WITH_HACK) && !connectionEvents.isDeviceHacked(device.staticAddress) -> {
                Timber.d("GATT refresh hack is needed for device $device")
                resetDeviceConnectionInfo()
            }
            else -> {
                Timber.e("GATT refresh hack is not needed for device $device")
            }
        }
    }

    private fun initGattRefreshHackObserver() {
        // Kept in featureSubscription, outside disposables, so it keeps recording marks across
        // resets until dispose().
        featureSubscription = connectivityManager
            .getGattRefreshHackStream()
            .filter { isDeviceConnected() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deviceId ->
                Timber.i("GATT refresh hack was fired for device $device")
                // The id comes from the stream, not from device.staticAddress. Events
                // that arrive while disconnected are dropped by the filter above, so they are
                // never recorded.
                connectionEvents.markDeviceHacked(deviceId)
            }
    }

    /**
     * Enables the scanner and merges the latest status with notifications. setBroadcastScanner
     * writes commands without changing this state.
     */
    private fun subscribeBroadcastScanner() {
        if (!isFeatureSupported(Feature.BROADCAST_SCANNER)) return
        connectivityManager.zoundWrapper?.enableBroadcastScanner()
        val broadcastStatus = connectivityManager.zoundWrapper?.observeLatestBroadcastScanner()
        val broadcastEvents = connectivityManager.zoundWrapper?.observeBroadcastScanner()
        Observable.merge(broadcastStatus, broadcastEvents)
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                getRequiredState(Feature.BROADCAST_SCANNER).setValue(it)
            }, { it.printStackTrace() })
            ?.let(disposables::add)
    }

    /**
     * Room-placement values are mapped with SoldaNoEQ.fromSoldaNo. setSoldaNo stores the value and
     * writes toSoldaNo back.
     */
    private fun subscribeSoldaNo() {
        if (!isFeatureSupported(Feature.ROOM_PLACEMENT)) return

        connectivityManager.zoundWrapper?.observeLatestSoldaNo()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ soldaNo ->
                Timber.d("Room Placement: $soldaNo")
                getRequiredState(Feature.ROOM_PLACEMENT).setValue(SoldaNoEQ.fromSoldaNo(soldaNo))
            }, { it.printStackTrace() })
            ?.let(disposables::add)
    }

    /**
     * The hack branch wins when both refresh features are supported. It removes the device's mark
     * before enabling the refresh, so the next hack event marks the device again. The
     * ServiceChanged branch only turns on service rediscovery.
     */
    fun refreshGattCache() {
        when {
            isFeatureSupported(Feature.REFRESH_GATT_CACHE_WITH_HACK) -> {
                Timber.w("Will schedule GATT cache refresh with a hack")
                connectionEvents.unmarkDeviceHacked(device.staticAddress)
                resetDeviceConnectionInfo()
            }
            isFeatureSupported(Feature.REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED) -> {
                Timber.i("Will schedule GATT cache refresh via ServiceChanged")
                connectivityManager.enableServiceRediscovery()
            }
            else -> {
                Timber.i("No GATT cache refresh for $device")
            }
        }
    }

    /**
     * The cast to a generic Observable is unchecked, so a value of another type fails only where a
     * subscriber uses it. The same applies to the other observe methods here.
     */
    override fun observeBroadcastScanner(): Observable<BroadcastItem> =
        getRequiredState(Feature.BROADCAST_SCANNER).getSubject() as Observable<BroadcastItem>

    override fun requestTouchLock() {
        connectivityManager.zoundWrapper?.resetMuteState()
    }

    override fun observeSoldaNo(): Observable<SoldaNoEQ> =
        getRequiredState(Feature.ROOM_PLACEMENT).getSubject() as Observable<SoldaNoEQ>

    override fun observeBatteryLevelStatus(): Observable<BatteryLevelStatus> =
        getRequiredState(Feature.BATTERY_LEVEL_STATUS).getSubject() as Observable<BatteryLevelStatus>

    override fun observeToneControl(): Observable<ToneControlEqPreset> =
        getRequiredState(Feature.TONE_CONTROL).getSubject() as Observable<ToneControlEqPreset>

    override fun observeLedIntensity(): Observable<Int> =
        getRequiredState(Feature.LED_INTENSITY).getSubject() as Observable<Int>

    override fun observeUsbConfig(): Observable<UsbConfigData> =
        getRequiredState(Feature.USB_CONFIG).getSubject() as Observable<UsbConfigData>

    /**
     * Every call throws UnsupportedOperationException.
     */
    override fun observeSoundNotification(): Observable<DeviceToggleState> = throw UnsupportedOperationException()

    override fun observeSingleActionButton(): Observable<SingleABConfiguration> =
        getRequiredState(Feature.ACTION_BUTTON_SINGLE).getSubject() as Observable<SingleABConfiguration>

    override fun observeWearSensorData(): Observable<AutoPlayPauseState> =
        getRequiredState(Feature.AUTO_PLAY_PAUSE).getSubject() as Observable<AutoPlayPauseState>

    override fun observeSoundsAndPromptsNotification(): Observable<SoundsAndPromptsNotificationInfo> =
        getRequiredState(Feature.SOUNDS_AND_PROMPTS_SETTINGS).getSubject() as Observable<SoundsAndPromptsNotificationInfo>

    override fun observeGattAuthAlert(): Observable<GattAuthAlertData> =
        getRequiredState(Feature.SHOW_GATT_AUTH_ALERT).getSubject() as Observable<GattAuthAlertData>

    override fun observeAutoOffTimer(): Observable<AutoOffTimerData> =
        getRequiredState(Feature.AUTO_OFF_TIMER).getSubject() as Observable<AutoOffTimerData>

    override fun observeEcoCharging(): Observable<EcoChargingData> =
        getRequiredState(Feature.ECO_CHARGING).getSubject() as Observable<EcoChargingData>

    override fun observeAudioInputFeatureConfig(): Observable<AudioInputFeatureConfigData> =
        getRequiredState(Feature.AUDIO_INPUT_FEATURE_CONFIG).getSubject() as Observable<AudioInputFeatureConfigData>

    /**
     * Only changed band values are written. For example, setting the same bands twice writes once.
     * The new array is kept in eqBands for the next comparison, and the state is updated after the
     * write.
     */
    override fun setEqPreset(preset: EQData) {
        Timber.d("setEQData: $preset")
        preset.toArray()
            .also {
                if (isEqValuesChanged(it)) {
                    connectivityManager.zoundWrapper
                        ?.setMultipoint(preset.toEQConfig())

                    eqBands = it
                    getRequiredState(Feature.EQ_CUSTOM_SETTING).setValue(preset)
                }
            }
    }


    override fun setBatteryPreservationMode(mode: BatteryPreservationMode) {
        getRequiredState(Feature.BATTERY_PRESERVATION_SIMPLE).setValue(mode)
        connectivityManager.zoundWrapper?.setBatteryPreservation(mode.toBatteryPreservationValue())
    }

    /**
     * The elvis operator returns Unit when zoundWrapper is null, so the call still completes with
     * no effect. requestSoldaNo, nextTrack, requestVolumeLimit and requestVolume follow the same
     * pattern.
     */
    override fun requestPartyMode() = connectivityManager.zoundWrapper?.resetPartyMode() ?: Unit

    override fun requestSoldaNo() = connectivityManager.zoundWrapper?.resetSoldaNo() ?: Unit

    fun nextTrack() = connectivityManager.zoundWrapper?.setAudioControl(AudioControlCommand.NEXT) ?: Unit

    override fun requestBatteryLevelStatus() {
        // The status read is only enabled when BATTERY_LEVEL_STATUS is supported. Otherwise this
        // call does nothing.
        if (isFeatureSupported(Feature.BATTERY_LEVEL_STATUS)) {
            connectivityManager.batteryServiceWrapper?.enableStatusRead()
        }
    }

    /**
     * The state is written before the device, as with the other setters.
     */
    override fun setSoldaNo(soldaNoState: SoldaNoEQ) {
        getRequiredState(Feature.ROOM_PLACEMENT).setValue(soldaNoState)
        connectivityManager.zoundWrapper?.setSoldaNo(soldaNoState.toSoldaNo())
    }

    override fun setMivoro(data: MivoroData) {
        getRequiredState(Feature.MIVORO).setValue(data)
        connectivityManager.zoundWrapper?.setInputSelect(data.toConfig())
    }

    /**
     * Stores the touch-control info, then writes only the locked flag through setMuteState.
     */
    override fun setTouchControls(touchControlsInfo: TouchControlsInfo) {
        val name = deviceName()
        Timber.d("setTouchControls: ${touchControlsInfo} for: ${name}")
        getRequiredState(Feature.TOUCH_LOCK).setValue(touchControlsInfo)
        connectivityManager.zoundWrapper?.setMuteState(touchControlsInfo.areTouchControlsLocked)
    }

    /**
     * Replaces the shared snapshot with the caller's object, so a later onUiSoundsRead mutates
     * that same object. The field mapping is the reverse of the one in onUiSoundsRead.
     */
    override fun setSoundsAndPromptsNotification(notification: SoundsAndPromptsNotificationInfo) {
        val name = deviceName()
        Timber.d("setSoundsAndPromptsNotification: ${notification} for: ${name}")
        deviceState = notification
        getRequiredState(Feature.SOUNDS_AND_PROMPTS_SETTINGS).setValue(deviceState)
        val uiSoundsData = UISoundsData(
            touchControl = notification.touchControls,
            uiSounds = notification.uiSounds,
            batteryLevel = notification.batteryNotifications,
            connection = notification.connectionStatus,
            anc = notification.soundMode,
            wearDetect = notification.wear,
            audioPlayback = notification.audioPlayback,
            volume = notification.volume,
            callHandling = notification.callHandling,
            charging = notification.charging,
            actionButton = notification.actionButton,
            voicePrompts = notification.voicePrompts
        )
        connectivityManager.zoundWrapper?.setVoicePrompt(uiSoundsData)
    }

    /**
     * Every call throws UnsupportedOperationException.
     */
    fun setCouplingChannel(coupling: Int) {
        throw UnsupportedOperationException()
    }

    override fun requestCouplingConnection() {
        // TODO is not necessary for BLE devices
        Timber.d("readCouplingConnectionStatus: this is not implemented, but should be not needed for BLE devices")
    }

    /**
     * Subscribes before enabling and resetting the bass-boost characteristic, so the value read in
     * response is not missed. take(1) ends the subscription after the first value, and each call
     * adds a new one-shot subscription to disposables.
     */
    override fun requestPairingModeStatus() {
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestBassBoost(),
            connectivityManager.zoundWrapper?.observeBassBoost()
        )
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.distinctUntilChanged()
            ?.take(1L)
            ?.subscribe(
                { getRequiredState(Feature.PAIRING_MODE_STATUS).setValue(it) },
                { Timber.e(it) }
            )
            ?.let { disposables.add(it) }
        connectivityManager.zoundWrapper?.enableBassBoost()
        connectivityManager.zoundWrapper?.resetBassBoost()
    }

    /**
     * Resets bass boost without adding a subscriber, so PAIRING_MODE_STATUS is updated only while
     * a requestPairingModeStatus subscription is still waiting.
     */
    fun resetPairingState() {
        connectivityManager.zoundWrapper?.resetBassBoost()
    }

    /**
     * Writes true to bass boost and does not touch PAIRING_MODE_STATUS.
     */
    override fun startPairingMode() {
        connectivityManager.zoundWrapper?.setBassBoost(true)
    }

    /**
     * The branches are exclusive and the first supported feature wins. A device with BATTERY_LEVEL
     * never gets the case or earbud reads. If none of the three features is supported, nothing is
     * read. Each level read is paired with its notifications, which feed the changes that
     * observeBatteryStatus merges with the reads.
     */
    override fun requestBattery() {
        if (isFeatureSupported(Feature.BATTERY_LEVEL)) {
            connectivityManager.batteryServiceWrapper?.enableSingleRead()
            connectivityManager.batteryServiceWrapper?.enableSingleNotifications()
        } else if (isFeatureSupported(Feature.EARBUDS_WITH_CASE_BATTERY_LEVEL)) {
            connectivityManager.batteryServiceWrapper?.enableCaseRead()
            connectivityManager.batteryServiceWrapper?.enableLeftRead()
            connectivityManager.batteryServiceWrapper?.enableRightRead()
            connectivityManager.batteryServiceWrapper?.enableCaseNotifications()
            connectivityManager.batteryServiceWrapper?.enableLeftNotifications()
            connectivityManager.batteryServiceWrapper?.enableRightNotifications()
        } else if (isFeatureSupported(Feature.EARBUDS_BATTERY_LEVEL)) {
            connectivityManager.batteryServiceWrapper?.enableCaseRead()
            connectivityManager.batteryServiceWrapper?.enableLeftRead()
            connectivityManager.batteryServiceWrapper?.enableCaseNotifications()
            connectivityManager.batteryServiceWrapper?.enableLeftNotifications()
        }
    }

    override fun requestUsbConfig() {
        // USB configuration arrives on the EQ-band stream, so the USB request resets the EQ bands.
        connectivityManager.zoundWrapper?.resetEqBands()
    }

    override fun setBroadcastSender(data: BroadcastItem) {
        connectivityManager.zoundWrapper?.setBroadcastSender(data)
    }

    override fun requestBroadcastSender() {
        connectivityManager.zoundWrapper?.resetBroadcastSender()
    }

    /**
     * The local tab is updated before the power-state write, and the write carries only the
     * CHANGE_ACTIVE_STEP operation for that tab's step.
     */
    override fun setEqTab(tabType: EQTabType) {
        Timber.d("setEQTabType: ${tabType.name}")
        updateEqTab(tabType)
        val operation = EqSettingsData().withOperation(EqOperation.CHANGE_ACTIVE_STEP, tabType.toEqStep())
        connectivityManager.zoundWrapper?.setPowerState(operation)
    }

    override fun setAudioInputFeatureConfig(data: AudioInputFeatureConfigData) {
        getRequiredState(Feature.AUDIO_INPUT_FEATURE_CONFIG).setValue(data)
        connectivityManager.zoundWrapper?.setFirmwareInfo(data.toConnectionConfig())
    }

    override fun setAutoOffTimer(data: AutoOffTimerData) {
        getRequiredState(Feature.AUTO_OFF_TIMER).setValue(data)
        connectivityManager.zoundWrapper?.setVolumeStatus(data.toConnectionConfiguration())
    }

    /**
     * Only calls the base implementation.
     */
    override fun onConnectionStateChanged(newState: BaseDevice.ConnectionState) {
        super.onConnectionStateChanged(newState)
    }

    /**
     * Casts the stored value, so it expects CONNECTION_STATE to hold a ConnectionState.
     */
    override fun currentConnectionState(): BaseDevice.ConnectionState {
        return getRequiredState(Feature.CONNECTION_STATE).getValue() as BaseDevice.ConnectionState
    }

    override fun deviceName(): String = device.name

    override fun getDeviceAddress(): String = device.staticAddress

    /**
     * Maps the UI source type through AudioSourceMapper and writes it as the current source.
     * AUDIO_SOURCE changes only when the device reports back.
     */
    override fun setAudioSource(sourceType: BaseDevice.SourceType) {
        val audioSourceType = AudioSourceMapper.toAudioSource(sourceType)
        connectivityManager.zoundWrapper?.setSourceSelect(AudioSourceState(currentSource = audioSourceType))
    }

    override fun requestVolumeLimit() = connectivityManager.zoundWrapper?.resetBatteryTimer() ?: Unit

    override fun requestVolume() = connectivityManager.zoundWrapper?.resetSidetoneLevel() ?: Unit

    override fun currentCouplingConnectionInfo(): CouplingConnectionInfo =
        throw UnsupportedOperationException()

    override fun observeMivoro(): Observable<MivoroData> =
        getRequiredState(Feature.MIVORO).subject as Observable<MivoroData>

    override fun observeBatteryPreservation(): Observable<BatteryPreservationMode> =
        getRequiredState(Feature.BATTERY_PRESERVATION_SIMPLE).subject as Observable<BatteryPreservationMode>

    override fun observePlaying(): Observable<Boolean> =
        getRequiredState(Feature.PLAY_CONTROL).subject as Observable<Boolean>

    /**
     * Emits true whenever the selected source equals the given type, and false for any other
     * source.
     */
    override fun observeSourceAvailable(sourceType: BaseDevice.SourceType): Observable<Boolean> =
        (getRequiredState(Feature.AUDIO_SOURCE).subject as Observable<AudioSourceData>)
            .map { it.selectedSource == sourceType }

    /**
     * The state is written before setAmbientLevel, so observers see the new level before the
     * device confirms it.
     */
    override fun setAncTransparency(transparencyLevel: Int) {
        Timber.d("writeAncTransparencyLevel: keep $transparencyLevel value in state observable")
        getRequiredState(Feature.ANC_TRANSPARENCY).setValue(transparencyLevel)
        connectivityManager.zoundWrapper?.setAmbientLevel(transparencyLevel)
    }

    override fun observeEqExtended(): Observable<EQExtendedData> =
        getRequiredState(Feature.EQ_STEP_CHANGE).subject as Observable<EQExtendedData>

    override fun observeVolumeLimit(): Observable<Int> =
        getRequiredState(Feature.VOLUME_LIMIT).subject as Observable<Int>

    override fun observeAudioSource(): Observable<AudioSourceData> =
        getRequiredState(Feature.AUDIO_SOURCE).subject as Observable<AudioSourceData>

    override fun observeCouplingChannel(): Observable<BaseDevice.CouplingChannelType> =
        throw UnsupportedOperationException()

    override fun observeCouplingConnection(): Observable<CouplingConnectionInfo> =
        throw UnsupportedOperationException()

    override fun observeNightMode(): Observable<Boolean> =
        getRequiredState(Feature.NIGHT_MODE).subject as Observable<Boolean>

    override fun observeDynamicAudio(): Observable<DynamicAudioData> =
        getRequiredState(Feature.DYNAMIC_AUDIO).subject as Observable<DynamicAudioData>

    /**
     * Comes straight from the wrapper rather than from state. It returns null when zoundWrapper is
     * null, and it is filtered to this device and delivered on the main thread.
     */
    override fun getBtConnectionControlErrorData(): Observable<ErrorStatus>? =
        connectivityManager.zoundWrapper
            ?.getBluetoothOperationErrorObservable()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.map { it }

    override fun observeBtConnectionControl(): Observable<BtConnectionControlData> =
        getRequiredState(Feature.BT_CONNECTION_CONTROL).subject as Observable<BtConnectionControlData>

    override fun observeMButtonAction(): Observable<MButtonSettingsItem.MButtonActionType> =
        throw UnsupportedOperationException()

    fun observeUnsupportedInt(): Observable<Int> =
        throw UnsupportedOperationException()

    fun observeUnsupportedString(): Observable<String> =
        throw UnsupportedOperationException()

    override fun observeAncState(): Observable<AncState> =
        getRequiredState(Feature.ANC_MODE).subject as Observable<AncState>

    /**
     * Asks the connectivity manager to disconnect only when this device is the current one.
     */
    fun disconnect() {
        Timber.w("Need to disconnect, connection state is ${currentConnectionState()}")

        // When the state is CONNECTED it is left alone, so the observer's DISCONNECTED branch
        // still sees a change and runs scheduleResetStates. Any other state is set to DISCONNECTED
        // at once.
        if (currentConnectionState() != BaseDevice.ConnectionState.CONNECTED) {
            Timber.w("Set connection state manually to DISCONNECTED")
            getRequiredState(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.DISCONNECTED)
        }
        connectionTimer.cancel()
        Timber.d("request disconnect, handle this")
        // disconnectCurrentDevice takes no device argument, so it is only called when
        // isDeviceConnected() holds.
        if(!isDeviceConnected()) return
        connectivityManager.disconnectCurrentDevice()
    }

    fun setIntValue(type: Int) {
        throw UnsupportedOperationException()
    }

    fun setUnsupportedBoolean(value: Boolean) {
        throw UnsupportedOperationException()
    }

    fun performUnsupportedAction() {
        throw UnsupportedOperationException()
    }

    /**
     * Ends everything, including the three init-time subscriptions that scheduleResetStates leaves
     * running.
     */
    override fun dispose() {
        connectionTimer.cancel()
        featureSubscription?.dispose()
        bondEventSubscription?.dispose()
        connectionStateDisposable?.dispose()
        disposables.clear()
    }

    override fun requestAudioFeatureConfig() {
        connectivityManager.zoundWrapper?.resetNetworkStatus()
    }

    /**
     * The device number is passed on unchanged. The same holds for disconnectDevice and
     * removeDevice.
     */
    override fun connectDevice(deviceNumber: Int) {
        connectivityManager.zoundWrapper?.connectBluetoothDevice(deviceNumber)
    }

    override fun disconnectDevice(deviceNumber: Int) {
        connectivityManager.zoundWrapper?.disconnectBluetoothDevice(deviceNumber)
    }

    override fun removeDevice(deviceNumber: Int) {
        connectivityManager.zoundWrapper?.removeBluetoothDevice(deviceNumber)
    }

    override fun requestAutoOffTimer() {
        connectivityManager.zoundWrapper?.resetAutoOffTimer()
    }

    override fun requestNightMode() {
        connectivityManager.zoundWrapper?.resetLineInMode()
    }

    override fun requestToneControl() {
        connectivityManager.zoundWrapper?.resetToneControl()
    }

    /**
     * Writes the preset without storing it, so observers see it only after subscribeToneControl
     * receives the device's value.
     */
    override fun setToneControlPreset(toneControlEqPreset: ToneControlEqPreset) {
        connectivityManager.zoundWrapper?.setToneControl(toneControlEqPreset.toToneControlValue())
    }

    fun previousTrack() {
        connectivityManager.zoundWrapper?.setAudioControl(AudioControlCommand.PREV)
    }

    // GATT Authentication Alert Feature: bond events to changes to UI

    override fun observeAncCancelling(): Observable<Int> {
        return getRequiredState(Feature.ANC_CANCELLING).subject as Observable<Int>
    }

    /**
     * Same effect as setAncTransparency.
     */
    fun setAncTransparencyLevel(ancTransparency: Int) {
        setAncTransparency(ancTransparency)
    }

    override fun observeRenmeZoConfig(): Observable<RenmeZoConfigFeatureValue> {
        return getRequiredState(Feature.LE_AUDIO_CONFIG).subject as Observable<RenmeZoConfigFeatureValue>
    }

    override fun requestTwoBandEq() {
        connectivityManager.zoundWrapper?.resetTapControl()
    }

    /**
     * Only the device name is written to the device, while the whole SpeakerInfo, including model
     * and firmware, is stored locally.
     */
    override fun setSpeakerInfo(speakerInfo: SpeakerInfo) {
        connectivityManager.zoundWrapper?.setDeviceName(speakerInfo.deviceName)
        getRequiredState(Feature.SPEAKER_INFO).value = speakerInfo
    }

    /**
     * Only logs; connecting goes through onAutoConnect.
     */
    override fun onConnect() {
        Timber.d("request connect, handle this")
    }

    override fun observeSpeakerInfo(): Observable<SpeakerInfo> {
        return getRequiredState(Feature.SPEAKER_INFO).subject as Observable<SpeakerInfo>
    }

    /**
     * Updates the local tab and preset at index tabType.intValue first, then writes an
     * ASSIGN_STEP_PRESET operation for that step.
     */
    override fun setEqTabPreset(tabType: EQTabType, preset: EqPresetType) {
        Timber.d("setEQPreset: tabType = $tabType, preset = $preset")
        updateEqTab(tabType, preset)
        val data = EqSettingsData()
            .withStepPreset(EqOperation.ASSIGN_STEP_PRESET, tabType.toEqStep(), preset.toEqStepPreset())
        connectivityManager.zoundWrapper?.setPowerState(data)
    }

    fun observePairingModeStatus(): Observable<Boolean> {
        return getRequiredState(Feature.PAIRING_MODE_STATUS).subject as Observable<Boolean>
    }

    override fun requestBroadcastScanner() {
        connectivityManager.zoundWrapper?.resetBroadcastScanner()
    }

    override fun requestRenmeZoConfig() {
        connectivityManager.zoundWrapper?.resetLeadioConfig()
    }

    override fun observeTouchControls(): Observable<TouchControlsInfo> {
        return getRequiredState(Feature.TOUCH_LOCK).subject as Observable<TouchControlsInfo>
    }

    override fun requestDynamicAudio() {
        connectivityManager.zoundWrapper?.resetAmbientData()
    }

    override fun observeBroadcastSender(): Observable<BroadcastItem> {
        return getRequiredState(Feature.BROADCAST_SENDER).subject as Observable<BroadcastItem>
    }

    /**
     * Sets the alert flag to false, the same value a non-failure bond event produces.
     */
    fun dismissGattAuthAlert() {
        getRequiredState(Feature.SHOW_GATT_AUTH_ALERT).setValue(GattAuthAlertData(false))
    }

    override fun setEcoCharging(ecoCharging: EcoChargingData) {
        getRequiredState(Feature.ECO_CHARGING).setValue(ecoCharging)
        connectivityManager.zoundWrapper?.setPreset(ecoCharging.toConfig())
    }

    fun triggerUnsupportedCommand() {
        throw UnsupportedOperationException()
    }

    override fun requestAudioInputFeatureConfig() {
        connectivityManager.zoundWrapper?.resetFirmwareInfo()
    }

    /**
     * Stores the settings, then applies them through applyTapControl with the flag set to true.
     */
    override fun setTwoBandEq(twoBandEQValue: EqualizerSettings) {
        getRequiredState(Feature.TWO_BAND_GRAPHICAL_EQ).setValue(twoBandEQValue)
        connectivityManager.zoundWrapper?.applyTapControl(twoBandEQValue.toEqConfig(), true)
    }

    override fun setBroadcastScanner(data: BroadcastItem) {
        Timber.d("Write broadcast scanner command: $data")
        connectivityManager.zoundWrapper?.setBroadcastScanner(data)
    }

    /**
     * Casts the stored value, so it expects SPEAKER_INFO to hold a SpeakerInfo, as
     * initPreConnectionStateValues seeds when the feature is supported.
     */
    override fun currentSpeakerInfo(): SpeakerInfo {
        return getRequiredState(Feature.SPEAKER_INFO).value as SpeakerInfo
    }

    /**
     * Checks the GATT cache refresh before connecting, starts the timer that completeConnection or
     * TIMEOUT later cancels, and publishes CONNECTING.
     */
    override fun onAutoConnect() {
        refreshGattCacheIfNeeded()
        connectionTimer.start()
        Timber.d("autoConnect: will set connection state to CONNECTING")
        getRequiredState(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.CONNECTING)
        // A dynamic address that differs from the static one gets a direct connect. When the two
        // match, the connection goes through a scan. Both paths pass userTriggered = false.
        if (device.dynamicAddress != device.staticAddress) {
            Timber.d("Direct connect to random address device")
            connectivityManager.connectDevice(device = device.bleDevice, scanType = device.type.scanType, userTriggered = false)
        } else {
            connectivityManager.connectWithScan(scanType = device.type.scanType, device = device.bleDevice, userTriggered = false)
        }
    }

    override fun isAuxSourceConfigurable(): Boolean {
        return isFeatureSupported(Feature.AUX_SOURCE_CONFIGURABLE)
    }

    fun observeUnsupportedIntFeature(): Observable<Int> {
        throw UnsupportedOperationException()
    }

    /**
     * The profile value is passed through unchanged; updateBluetoothProfile delegates here.
     */
    fun writeBluetoothProfile(profile: Int) {
        connectivityManager.zoundWrapper?.setBluetoothProfile(profile)
    }

    fun requestVolumeStatusReset() {
        connectivityManager.zoundWrapper?.resetVolumeStatus()
    }

    override fun observeEarbudsActionButton(): Observable<EarbudsABConfiguration> {
        return getRequiredState(Feature.ACTION_BUTTON_EARBUDS).subject as Observable<EarbudsABConfiguration>
    }

    fun resetUnsupportedFeature() {
        throw UnsupportedOperationException()
    }

    /**
     * Backs setLedIntensity. It stores the value first, then writes it through setVolume.
     */
    fun writeLedIntensity(intensity: Int) {
        getRequiredState(Feature.LED_INTENSITY).setValue(intensity)
        connectivityManager.zoundWrapper?.setVolume(intensity)
    }

    override fun observeConnectionState(): Observable<BaseDevice.ConnectionState> {
        return getRequiredState(Feature.CONNECTION_STATE).subject as Observable<BaseDevice.ConnectionState>
    }

    override fun requestBatteryPreservation() {
        connectivityManager.zoundWrapper?.resetBatteryPreservation()
    }

    override fun requestEcoCharging() {
        connectivityManager.zoundWrapper?.resetPresetData()
    }

    override fun requestActionButtons() {
        connectivityManager.zoundWrapper?.resetVolumeLimit()
    }

    fun observeUnsupportedBooleanFeature(): Observable<Boolean> {
        throw UnsupportedOperationException()
    }

    override fun observeAncTransparency(): Observable<Int> {
        return getRequiredState(Feature.ANC_TRANSPARENCY).subject as Observable<Int>
    }

    override fun observeAudioMetadata(): Observable<AudioMetadata> {
        return (getRequiredState(Feature.SONG_INFO).subject) as Observable<AudioMetadata>
    }

    fun requestUnsupportedAction() {
        throw UnsupportedOperationException()
    }

    override fun observePartyMode(): Observable<PartyModeCommand> {
        return getRequiredState(Feature.PARTY_MODE).subject as Observable<PartyModeCommand>
    }

    override fun observeVolume(): Observable<Int> {
        return getRequiredState(Feature.VOLUME).subject as Observable<Int>
    }

    override fun setMButtonAction(type: MButtonSettingsItem.MButtonActionType) {
        throw UnsupportedOperationException()
    }

    override fun observeEqPreset(): Observable<EQData> {
        return getRequiredState(Feature.EQ_CUSTOM_SETTING).subject as Observable<EQData>
    }

    override fun updateBluetoothProfile(value: Int) {
        writeBluetoothProfile(value)
    }

    override fun setUsbConfig(data: UsbConfigData) {
        getRequiredState(Feature.USB_CONFIG).setValue(data)
        connectivityManager.zoundWrapper?.setEqBands(data.toConfigData())
    }

    fun initGattAuthAlertNeededObserver() {
        // When the feature is unsupported, nothing subscribes and bondEventSubscription stays null.
        if(!isFeatureSupported(Feature.SHOW_GATT_AUTH_ALERT)) {
            return
        }

        bondEventSubscription = connectivityManager.bondEventStream.filter { isDeviceConnected() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bleBondEvent ->
                Timber.i("bleBondEvent for device $device: $bleBondEvent")
                // The alert flag is true only for FAILURE. Any other bond state clears it.
                getRequiredState(Feature.SHOW_GATT_AUTH_ALERT).setValue(
                    GattAuthAlertData(bleBondEvent.bondState == BleBondEvent.BleBondState.FAILURE)
                )
            }
    }

    override fun requestEqStep() {
        connectivityManager.zoundWrapper?.resetPowerState()
    }

    override fun observeHeadphonesActionButton(): Observable<HeadphonesABConfiguration> {
        return getRequiredState(Feature.ACTION_BUTTON_HEADPHONES).subject as Observable<HeadphonesABConfiguration>
    }

    /**
     * Every call throws UnsupportedOperationException.
     */
    override fun setSoundNotification(soundNotification: DeviceToggleState) {
        throw UnsupportedOperationException()
    }

    override fun requestPlayControl() {
        connectivityManager.zoundWrapper?.resetAudioControl()
    }

    override fun observeTwoBandEq(): Observable<EqualizerSettings> {
        return getRequiredState(Feature.TWO_BAND_GRAPHICAL_EQ).subject as Observable<EqualizerSettings>
    }

    override fun observeAudioFeatureConfig(): Observable<AudioFeatureConfigData> {
        return getRequiredState(Feature.AUDIO_FEATURE_CONFIG).subject as Observable<AudioFeatureConfigData>
    }

    override fun setAudioFeatureConfig(data: AudioFeatureConfigData) {
        getRequiredState(Feature.AUDIO_FEATURE_CONFIG).setValue(data)
        connectivityManager.zoundWrapper?.setNetworkStatus(data.toConnectionConfig())
    }

    override fun setAncCancelling(ancCancellingLevel: Int) {
        Timber.d("writeAncCancellingLevel: keep $ancCancellingLevel value in state observable")
        getRequiredState(Feature.ANC_CANCELLING).setValue(ancCancellingLevel)
        connectivityManager.zoundWrapper?.setAmbientSound(ancCancellingLevel)
    }

    override fun requestCustomEq() {
        connectivityManager.zoundWrapper?.resetMultipoint()
    }

    /**
     * Holds whichever battery shape observeBatteryStatus built: SingleBattery,
     * EarbudsWithCaseBattery or EarbudsBattery.
     */
    override fun observeBattery(): Observable<Battery> {
        return getRequiredState(Feature.BATTERY).subject as Observable<Battery>
    }

    override fun requestMivoro() {
        connectivityManager.zoundWrapper?.resetInputSelect()
    }

}
