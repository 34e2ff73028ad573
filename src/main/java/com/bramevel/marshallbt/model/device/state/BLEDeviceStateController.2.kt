package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.devicesettings.AncState
import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfig
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData
import com.bramevel.marshallbt.model.devicesettings.MivoroData
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.model.SpeakerInfo
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    private val connectivityManager: ConnectivityManager,
    private val connectionEvents: AppPreferences,
    private val device: BLEDevice
) : DeviceState(
    deviceName = device.deviceName,
    deviceAddress = device.deviceStaticAddress,
    deviceId = device.deviceId
),
    DeviceState.DeviceCommands,
    DeviceState.DeviceStatus {



    @SuppressLint("MissingPermission")
    private fun resolveDisplayName(name: String): String {
        // An empty alias falls back to the name passed in. Any non-empty alias replaces it.
        if (device.alias.isEmpty()) {
            return name
        }
        return device.alias
    }

    private val disposables = CompositeDisposable()


    private var connectionStateDisposable: Disposable? = null

    private var deviceState: SoundsAndPromptsNotificationInfo =
        SoundsAndPromptsNotificationInfo(
            device.soundAndPromptsEnabled,
            device.mivoroEnabled
        )

    private fun observeDeviceInfo() {
        // combineLatest emits nothing until all three sources have emitted once. After that, each
        // new value is paired with the latest of the other two.
        val combineObservable = Observable.combineLatest(
            connectivityManager.deviceServiceWrapper?.modelName,
            connectivityManager.deviceServiceWrapper?.firmwareRevision,
            connectivityManager.deviceServiceWrapper?.serialNumber
        ) { t1, t2, t3 ->
            Triple(t1, t2, t3)
        }

        // Emissions arriving while disconnected are dropped, and updates are posted on the main
        // thread.
        combineObservable
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                val deviceInfo = SpeakerInfo(
                    deviceName = device.deviceName,
                    deviceAddress = device.deviceStaticAddress,
                    modelNumber = it.first,
                    revision = resolveDisplayName(it.second),
                    serialNumber = it.third

                )

                featureState(Feature.SPEAKER_INFO).value = deviceInfo
                Timber.d("New device information: $deviceInfo")
            }?.also { disposables.add(it) }
    }

    private fun observeAncData() {
        // Each observeX method returns without subscribing when its feature is unsupported, so
        // that feature's state is never set.
        if (!isFeatureSupported(Feature.ANC_MODE)) {
            return
        }

        // enableAncConfig is called before the ANC streams are subscribed.
        connectivityManager.zoundWrapper?.enableAncConfig()


        val getAncConfig = connectivityManager.zoundWrapper?.observeLatestAncConfig()

        val ancNotification = connectivityManager.zoundWrapper?.observeAncConfig()

        // The merge feeds ANC_MODE from both the latest-config stream and the notification stream.
        Observable.merge(getAncConfig, ancNotification)
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                val ancStateUpdateValue = featureState(Feature.ANC_MODE)
                ancStateUpdateValue.value = AncState(it)
            }?.also { disposables.add(it) }

        // Get transparency value
        connectivityManager.zoundWrapper?.observeAncTransparency()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                val ancTransparencyStateValue = featureState(Feature.ANC_TRANSPARENCY)
                ancTransparencyStateValue.value = it
            }
            ?.also { disposables.add(it) }


        // Get cancelling value
        connectivityManager.zoundWrapper?.observeAncCancelling()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                val ancCancellingStateValue = featureState(Feature.ANC_CANCELLING)
                ancCancellingStateValue.value = it
            }
            ?.also { disposables.add(it) }
    }


    private fun observeDynamicAudio() {
        if (!isFeatureSupported(Feature.DYNAMIC_AUDIO)) {
            return
        }

        connectivityManager.zoundWrapper?.observeDynamicAudio()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.d("Dynamic Audio: $it")
                val dynamicAudioStateValue = featureState(Feature.DYNAMIC_AUDIO)
                dynamicAudioStateValue.value = DynamicAudioData.fromConfiguration(it)

            }, {
                Timber.e("Error while processing Dynamic Audio event: $it")
            })?.also {
                disposables.add(it)
            }
    }


    private fun observeToneControl() {
        if (!isFeatureSupported(Feature.TONE_CONTROL)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestToneControl()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.d("Tone control: $it")
                val toneControlStateValue = featureState(Feature.TONE_CONTROL)
                toneControlStateValue.value = ToneControlEqPreset.fromToneControlValue(it)

            }, {
                Timber.e("Error while processing Tone Control event: $it")
            })?.also {
                disposables.add(it)
            }
    }

    private fun observeMivoro() {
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
                if (it.mivoroEnabledFlag != null) {
                    val mivoroStateValue = featureState(Feature.MIVORO)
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

    private fun observeAudioFeatureConfig() {
        if (!isFeatureSupported(Feature.AUDIO_FEATURE_CONFIG)) {
            return
        }

        connectivityManager.zoundWrapper?.observeAudioFeatureConfig()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.d("Audio feature config: $it")
                val audioFeatureConfigStateValue = featureState(Feature.AUDIO_FEATURE_CONFIG)
                audioFeatureConfigStateValue.value = AudioFeatureConfig.fromConnectionConfig(it)

            }, {
                Timber.e("Error observing audio feature config $it")
            })?.also {
                disposables.add(it)
            }
    }


    /**
     * Usable only while connected and with at least one of sounds-and-prompts or mivoro
     * enabled.
     */
    override fun usable() = isDeviceConnected()
            && (deviceState.hasSoundsAndPromptsEnabled() || deviceState.hasMivoroEnabled())

    override fun toggleSoundsAndPromptsVolume() {

        // Each toggle runs only while committed is true. Both the success and the error handler
        // leave committed true, so a failed command does not block later toggles.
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

    override fun toggleMivoro() {

        // Same gate as toggleSoundsAndPromptsVolume: nothing is sent unless committed is true, and
        // both outcomes leave it true.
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

    init {

        // Declared after disposables and deviceState because init blocks run in textual order with
        // property initializers, so those fields already exist if the subscription emits
        // synchronously. A newState of 0 stores a disconnected event and 2 stores a connected one.
        // Any other state is only logged, and only when its status is nonzero.
        connectionStateDisposable = connectivityManager.observeDeviceConnectionState()
            .subscribe { connectionState ->

                if (connectionState.stateChange.newState == 0 ) {
                    connectionEvents.saveNewConnectionEvent(ConnectionEvent(connected = false))
                } else if (connectionState.stateChange.newState == 2) {
                    connectionEvents.saveNewConnectionEvent(ConnectionEvent(connected = true))

                    // Feature observers start only on a connected state that carries a gatt. A
                    // connected state without one is still recorded as a connection event.
                    if (connectionState.gatt != null) {

                        observeAncData()
                        observeToneControl()
                        observeDynamicAudio()
                        observeMivoro()
                        observeDeviceInfo()
                        observeAudioFeatureConfig()
                    }

                } else if (connectionState.stateChange.status != 0 ) {
                     Timber.e("Connection to the device resulted in the following error code: ${connectionState.stateChange.status}")
                }

            }

    }

    private fun isDeviceConnected() = this.connectivityManager.isDeviceConnected()



    /**
     * This class implements both DeviceCommands and DeviceStatus, so commands and status are the
     * same instance.
     */
    override val commands: DeviceState.DeviceCommands
        get() = this

    override val status: DeviceState.DeviceStatus
        get() = this

    override fun removeKey(block: MarshallDevice.DeviceKeyRemovalBlock, callback: MarshallDevice.DeviceKeyRemovalCallback){
        device.removeKey(block, callback)
    }

    override fun removeKeyCommand(): Completable {
        // disabledFeatures is passed along with the removal command.
        return device.removeKeyCommand(disabledFeatures)
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .applySchedulers()
                   .observeOn(AndroidSchedulers.mainThread())
    }

    override fun lightUpCommand(): Completable {
        // The light-up command is issued with a five-second duration.
        return device.lightUpCommand(5.seconds, ToneGeneratorSetup())
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .applySchedulers()
                   .observeOn(AndroidSchedulers.mainThread())
    }

    override fun recentlyConnectedToTargetDevice(): Boolean {

        // With no stored connection event this returns false. Otherwise only the latest event is
        // checked against SCAN_INTERVAL_MILLIS.
        if(connectionEvents.hasPreviouslyStoredConnectionEvent()) {
            val connectionEvent = connectionEvents.getLatestConnectionEvent()
            return connectionEvent.hasBeenConnectedWithin(SCAN_INTERVAL_MILLIS.milliseconds)
        }

        return false
    }

    override fun updateDisabledFeatures() {
        device.updateDisabledFeatures()
    }

}
