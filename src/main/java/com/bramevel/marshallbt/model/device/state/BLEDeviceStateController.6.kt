package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import app.preferences.AppPreferences
import battery.EarbudsBattery
import battery.EarbudsWithCaseBattery
import battery.SingleBattery
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioControlCommand
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsData
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.model.SpeakerInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.Arrays

@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    private val device: BLEDevice,
    private val connectivityManager: ConnectivityManager,
    private val connectionEvents: AppPreferences
) : FeatureStateManager(), FeatureStateManager.FeatureListener, FeatureStateManager.FeatureStreams {

    private val disposables = CompositeDisposable()

    private var deviceState = SoundsAndPromptsNotificationInfo(
        touchControls = false,
        uiSounds = false,
        batteryNotifications = false,
        connectionStatus = false,
        soundMode = false,
        wear = false,
        audioPlayback = false,
        volume = false,
        callHandling = false,
        charging = false,
        actionButton = false,
        voicePrompts = false
    )

    private var connectionStateDisposable: Disposable? = null

    private var taskDisposable: Disposable? = null

    private fun clearState() {
        // The state subscription is cancelled before the per-feature teardown. Each disable call
        // is made only for supported features and is skipped when there is no Zound wrapper.
        stateSubscription.cancel()
        if (isFeatureSupported(Feature.ANC_MODE)) {
            connectivityManager.getZoundWrapper()?.disableAncConfig()
        }
        if (isFeatureSupported(Feature.AUDIO_SOURCE)) {
            connectivityManager.getZoundWrapper()?.disableSourceSelect()
        }
        if (isFeatureSupported(Feature.NIGHT_MODE)) {
            connectivityManager.getZoundWrapper()?.disableLineInMode()
        }
        if (isFeatureSupported(Feature.TWO_BAND_GRAPHICAL_EQ)) {
            connectivityManager.getZoundWrapper()?.disableTapControl()
        }
        if (isFeatureSupported(Feature.PLAY_CONTROL)) {
            connectivityManager.getZoundWrapper()?.disableAudioControl()
        }
        if (isFeatureSupported(Feature.SONG_INFO)) {
            connectivityManager.getZoundWrapper()?.disableSleepTimer()
        }
        if (isFeatureSupported(Feature.VOLUME)) {
            connectivityManager.getZoundWrapper()?.disableSidetoneLevel()
        }
        if (isFeatureSupported(Feature.EQ_STEP_CHANGE)) {
            connectivityManager.getZoundWrapper()?.disablePowerState()
        }
        if (isFeatureSupported(Feature.PARTY_MODE)) {
            connectivityManager.getZoundWrapper()?.disablePartyMode()
        }
        if (isFeatureSupported(Feature.BT_CONNECTION_CONTROL)) {
            connectivityManager.getZoundWrapper()?.disableBluetoothConnection()
        }
        if (isFeatureSupported(Feature.MIVORO)) {
            connectivityManager.getZoundWrapper()?.disableInputSelect()
        }
        if (isFeatureSupported(Feature.BROADCAST_SCANNER)) {
            connectivityManager.getZoundWrapper()?.disableBroadcastScanner()
        }

        if (isFeatureSupported(Feature.BROADCAST_SENDER)) {
            connectivityManager.getZoundWrapper()?.disableBroadcastSender()
        }

        if (isFeatureSupported(Feature.LED_INTENSITY)) {
            connectivityManager.getZoundWrapper()?.disableVolume()
        }

        // After the states are cleared, speaker info is reseeded with only the name and static
        // address, the other three fields empty, and the connection state set to DISCONNECTED.
        clearFeatureStates()
        getFeatureState(Feature.SPEAKER_INFO).value = SpeakerInfo(device.deviceName, device.deviceStaticAddress, "", "", "")
        getFeatureState(Feature.CONNECTION_STATE).value = BaseDevice.ConnectionState.DISCONNECTED

        disposables.clear()
    }

    private fun observePartyMode() {
        if (!isFeatureSupported(Feature.PARTY_MODE)) {
            return
        }

        // Enabled before observing, as with audio control. Each value is mapped through
        // PartyModeCommand.fromValue.
        connectivityManager.getZoundWrapper()?.enablePartyMode()
        Observable.merge(
            connectivityManager.getZoundWrapper()?.observeLatestPartyMode(),
            connectivityManager.getZoundWrapper()?.observePartyMode()
        )
            ?.filter { isDeviceConnected }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { value ->
                    Timber.d("Party mode value: $value")
                    getFeatureState(Feature.PARTY_MODE).value = PartyModeCommand.fromValue(value)
                },
                { error -> error.printStackTrace() }
            )?.let { disposables.add(it) }
    }

    private fun onUiSoundsRead(uiSoundsData: UISoundsData) {
        Timber.d("Have read UI Sounds data: $uiSoundsData")
        // One deviceState instance is overwritten field by field and posted each time. Until the
        // first read, every flag is false.
        deviceState.touchControls = uiSoundsData.touchControlFlag
        deviceState.uiSounds = uiSoundsData.uiSoundsFlag
        deviceState.batteryNotifications = uiSoundsData.batteryLevelFlag
        deviceState.connectionStatus = uiSoundsData.connectionFlag
        deviceState.soundMode = uiSoundsData.ancFlag
        deviceState.wear = uiSoundsData.wearDetectFlag
        deviceState.audioPlayback = uiSoundsData.audioPlaybackFlag
        deviceState.volume = uiSoundsData.volumeFlag
        deviceState.callHandling = uiSoundsData.callHandlingFlag
        deviceState.charging = uiSoundsData.chargingFlag
        deviceState.actionButton = uiSoundsData.actionButtonFlag
        deviceState.voicePrompts = uiSoundsData.voicePromptsFlag
        getFeatureState(Feature.SOUNDS_AND_PROMPTS_SETTINGS).value = deviceState
    }

    private fun observeBatteryStatus() {
        // The first supported feature wins, so BATTERY_LEVEL takes precedence over both earbud
        // variants. If none is supported the result is null and nothing is subscribed.
        val batteryStatusObs = when {
            isFeatureSupported(Feature.BATTERY_LEVEL) -> Observable.merge(
                connectivityManager.batteryServiceWrapper?.singleLevelReads,
                connectivityManager.batteryServiceWrapper?.singleLevelChanges
            ).map { level -> SingleBattery(level) }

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

            // This variant combines only the case and left streams. The right earbud is not read
            // here.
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
            ?.filter { isDeviceConnected }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { value -> getFeatureState(Feature.BATTERY).value = value },
                { error -> handleSetupError(error) }
            )?.let { disposables.add(it) }
    }

    private fun initConnectionStateObserver() {
        connectionStateDisposable = connectivityManager.connectionStateStream
                    .filter { isDeviceConnected }
                    .observeOn(AndroidSchedulers.mainThread())
                    .distinctUntilChanged()
                    .subscribe { state ->
                        Timber.d("BLE connection state changed to ${state.name} for device: ${device.deviceName}")
                        if (state == BLEDevice.ConnectionState.CONNECTED_REGISTERED) {
                            if(isConnectionStateAccepted(BaseDevice.ConnectionState.CONNECTED)){
                                onSessionReady()
                            }
                        } else if (state == BLEDevice.ConnectionState.DISCONNECTED) {
                            // A disconnect closes the session only when both DISCONNECTED and
                            // READY_TO_CONNECT are accepted. Any state other than the three
                            // handled here is logged and ignored.
                            if(isConnectionStateAccepted(BaseDevice.ConnectionState.DISCONNECTED) && isConnectionStateAccepted(BaseDevice.ConnectionState.READY_TO_CONNECT)){
                                onSessionClosed()
                            }
                        } else if (state == BLEDevice.ConnectionState.TIMEOUT) {
                            Timber.d("timeout...")
                            // Connecting is stopped before TIMEOUT is published, so observers of
                            // the state never see TIMEOUT while a connect attempt is still
                            // running.
                            stopConnecting()
                            setConnectionState(BaseDevice.ConnectionState.TIMEOUT)
                        }
                    }
    }

    private fun isEqValuesChanged(values: IntArray): Boolean {
        // Compares element by element, so arrays of different length always count as changed.
        return !Arrays.equals(lastEqValues, values)
    }

    private fun observePlayingStatus() {
        if (!isFeatureSupported(Feature.PLAY_CONTROL)) {
            return
        }
        Timber.i("======= observePlayingStatus")

        // Notifications are enabled on the wrapper before its streams are subscribed.
        connectivityManager.getZoundWrapper()?.enableAudioControl()
        Observable.merge(
            connectivityManager.getZoundWrapper()?.observeAudioControl(),
            connectivityManager.getZoundWrapper()?.observeLatestAudioControl()
        )
            ?.filter { isDeviceConnected }
            ?.distinctUntilChanged()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { value ->
                    Timber.i("======= Audio control command: $value")
                    // The state is true only for PLAY. Every other command sets it to false, and
                    // play() runs only on PLAY.
                    getFeatureState(Feature.PLAY_CONTROL).value = value == AudioControlCommand.PLAY
                    if (value == AudioControlCommand.PLAY) {
                        play()
                    }
                },
                { error -> error.printStackTrace() }
            )?.let { disposables.add(it) }
    }

    private fun updateEqTab(tabType: EQTabType, presetType: EqPresetType? = null) {
        val feature = Feature.EQ_STEP_CHANGE
        // The cast throws if the EQ_STEP_CHANGE state holds anything other than EQExtendedData.
        // The same instance is changed in place and then posted again.
        val eqData = getFeatureState(feature).value as EQExtendedData
        eqData.activeTab = tabType
        if (presetType != null) {
            val presets = eqData.presets.toMutableList()
            // tabType.intValue is used as an index into presets, so it must be within the list's
            // range. The list is copied first and then assigned back.
            presets[tabType.intValue] = presetType
            eqData.presets = presets
        }
        getFeatureState(feature).value = eqData
    }

    private fun normalizeVersion(version: String): String {
        // Saxon versions carry the core version between the first two dashes.
        if (!version.contains("saxon")) {
            return version
        }

        // Expects at least two dashes. With none, startIndex is 0 and endIndex is -1; with only
        // one, endIndex is -1; either way substring throws. Example: "saxon-4-beta" gives
        // startIndex 6, endIndex 7, so "4" becomes "4.0.0".
        val startIndex = version.indexOf("-") + 1
        val endIndex = version.indexOf("-", startIndex)

        return version.substring(startIndex, endIndex)
            .plus(".0.0")
    }
}
