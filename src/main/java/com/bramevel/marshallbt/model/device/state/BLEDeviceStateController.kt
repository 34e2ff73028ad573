package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import audio.AudioMetadata
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastSenderInfo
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

@Suppress("LargeClass", "TooManyFunctions")
@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    featureProvider: DeviceFeatures,
    private val deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager
) : FeatureStateManager(featureProvider),
    FeatureStateManager.FeatureListener,
    FeatureStateManager.FeatureStreams {

    private val device = bleDeviceData
    private val connectivityManager = bleConnectivityManager
    private var connectionStateDisposable: Disposable? = null
    private var featureSubscription: Disposable? = null
    private var deviceState: SoundsAndPromptsNotificationInfo =
        SoundsAndPromptsNotificationInfo()
    private val disposables = CompositeDisposable()
    private val connectionEvents = AppPreferences(bleConnectivityManager.context)

    /**
     * Defaults are pushed before any observer is set up, so the feature streams already hold a
     * value before the first device event arrives.
     */
    init {
        initPreConnectionStateValues()
        initDeviceEventObserver()
        initGattRefreshHackObserver()
        initConnectionStateObserver()
    }

    private fun initPreConnectionStateValues() {
        // Streams are seeded only for features this device has enabled.
        if (isFeatureEnabled(Feature.CONNECTION_STATE)) {
            Timber.d("Set initial connection state to DISCONNECTED")
            featureStream<ConnectionState>(Feature.CONNECTION_STATE).accept(ConnectionState.DISCONNECTED)
        }
        if (isFeatureEnabled(Feature.PLAY_CONTROL)) {
            featureStream<Boolean>(Feature.PLAY_CONTROL).accept(false)
        }
        if (isFeatureEnabled(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) {
            featureStream<SoundsAndPromptsNotificationInfo>(Feature.SOUNDS_AND_PROMPTS_SETTINGS).accept(
                deviceState
            )
        }
        if (isFeatureEnabled(Feature.COUPLING_CONNECTION)) {
            featureStream<CouplingConnectionInfo>(Feature.COUPLING_CONNECTION).accept(
                CouplingConnectionInfo()
            )
        }
        if (isFeatureEnabled(Feature.SPEAKER_INFO)) {
            featureStream<SpeakerInfo>(Feature.SPEAKER_INFO).accept(
                SpeakerInfo(
                    deviceName = device.deviceName,
                    address = device.deviceStaticAddress,
                    deviceModelName = deviceInfo.modelName,
                    fwVersion = if (device.deviceType == BLEDevice.Type.JETT_RAW) "0.0" else "",
                    fwRevision = ""
                )
            )
            Timber.i("initPreConnectionStateValues: ${speakerInfoObservable()}")
        }
    }

    /**
     * This returns false when the manager has no current device. The wrapper streams are shared,
     * so events only count when this controller's device is the one connected.
     */
    private fun isDeviceConnected(): Boolean =
        connectivityManager.getCurrentDevice()?.deviceStaticAddress == device.deviceStaticAddress

    private fun observeBroadcastSender() {
        if (!isFeatureEnabled(Feature.BROADCAST_SENDER)) return

        // The sender feature is enabled on the wrapper before its streams are observed.
        connectivityManager.getZoundWrapper()?.enableBroadcastSender()
        val observeBroadcastDevice = connectivityManager.getZoundWrapper()?.observeBroadcastReceiver()
        val observeSenderWithNames = connectivityManager.getZoundWrapper()?.observeBroadcastSender()

        // Both sources feed one stream. Events pass only while this device is current and are
        // delivered on the main thread. An error ends the subscription after its stack trace is
        // printed.
        Observable.merge(
            observeBroadcastDevice,
            observeSenderWithNames
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { featureStream<BroadcastSenderInfo>(Feature.BROADCAST_SENDER).accept(it) },
                { it.printStackTrace() }
            )?.also { disposables.add(it) }
    }

    private fun observeSongInfo() {
        if (!isFeatureEnabled(Feature.SONG_INFO)) return

        Timber.w("==== observeSongInfo")
        connectivityManager.getZoundWrapper()?.enableSleepTimer()
        Observable.merge(
            connectivityManager.getZoundWrapper()?.observeLatestSleepTimer(),
            connectivityManager.getZoundWrapper()?.observeSleepTimer()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Timber.i("===== Audio now playing info: $it")
                // Nothing is published unless a title or an artist is present. A missing field
                // becomes "": title "X" with no artist gives AudioMetadata("X", null, "", null,
                // 0).
                if (it.title != null || it.artist != null) {
                    val audioMetadata = AudioMetadata(
                        it.title ?: "",
                        null,
                        it.artist ?: "",
                        null,
                        0
                    )
                    featureStream<AudioMetadata>(Feature.SONG_INFO).accept(audioMetadata)
                }
            }, { it.printStackTrace() })
            ?.also { disposables.add(it) }
    }

    private fun observeAbConfig() {
        // Any one of the three action button features is enough to start observing.
        if (!isFeatureEnabled(Feature.ACTION_BUTTON_SINGLE) &&
            !isFeatureEnabled(Feature.ACTION_BUTTON_EARBUDS) &&
            !isFeatureEnabled(Feature.ACTION_BUTTON_HEADPHONES)
        ) return

        Observable.merge(
            connectivityManager.getZoundWrapper()?.observeVolumeLimit(),
            connectivityManager.getZoundWrapper()?.observeLatestVolumeLimit()
        ).filter { isDeviceConnected() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { abConfig ->
                handleGattResponse(abConfig)
            }?.also { disposables.add(it) }
    }

    /**
     * This compares against the last value the stream holds, which is DISCONNECTED until a new
     * state is accepted, provided the feature is enabled.
     */
    private fun isConnectionStateChanged(state: ConnectionState) =
        featureStream<ConnectionState>(Feature.CONNECTION_STATE).value != state

    private fun observeBtConnectionControlData() {
        if (!isFeatureEnabled(Feature.BT_CONNECTION_CONTROL)) return

        // Bluetooth connection reporting is enabled before its configuration is observed.
        connectivityManager.getZoundWrapper()?.enableBluetoothConnection()

        connectivityManager.getZoundWrapper()
            ?.observeBluetoothConnectionConfiguration()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    Timber.d("Received Bluetooth Connection Control config: $it")
                    // The raw configuration is converted with fromConfiguration before it is
                    // published.
                    featureStream<BtConnectionControlData>(Feature.BT_CONNECTION_CONTROL)
                        .accept(BtConnectionControlData.fromConfiguration(it))
                },
                { it.printStackTrace() }
            )
            ?.also { disposables.add(it) }
    }

    private fun observeSoundsAndPromptsSettings() {
        if (!isFeatureEnabled(Feature.SOUNDS_AND_PROMPTS_SETTINGS)) return

        // Voice prompt updates go through handleDeviceEvent rather than straight into a stream.
        connectivityManager.getZoundWrapper()
            ?.observeLatestVoicePrompt()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { uiSoundsData -> handleDeviceEvent(uiSoundsData) },
                { it.printStackTrace() }
            )?.also { disposables.add(it) }
    }
}
