package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioControlCommand
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastFeatureValue
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceToggleState
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.devicesettings.AncMode
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData
import com.bramevel.marshallbt.model.devicesettings.EarbudsAbConfiguration
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.model.devicesettings.AncState
import com.bramevel.marshallbt.model.devicesettings.ABSettings
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData
import com.bramevel.marshallbt.model.devicesettings.autoplaypause.WearSensorData
import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.model.device.state.FeatureStateManager

import config.EqStepSettings
import eq.toBandArray
import eq.toEqConfig
import app.preferences.AppPreferences

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

/**
 * Controller that acts as an interface for observing and updating Device settings.
 */
@SuppressLint("LongLogTag")
class BLEDeviceStateController : FeatureStateManager(),
    FeatureStateManager.FeatureListener,
    FeatureStateManager.FeatureStreams {

    // Dependencies
    private val connectivityManager: ConnectivityManager
    private val device: BLEDevice
    private val connectionEvents: AppPreferences
    private val disposables: CompositeDisposable

    private var featureSubscription: Disposable? = null

    override fun resetDeviceState() {
        connectivityManager.getZoundWrapper()?.resetVoicePrompt()
    }

    override fun setVolume(volume: Int) {
        // The local state is set before the device write and whatever the wrapper lookup returns,
        // so observers can see a value that never reached the device. setNightMode, setAncMode,
        // setDynamicAudio and setWearSensorData follow the same order.
        getFeatureState(Feature.VOLUME).setValue(volume)
        connectivityManager.getZoundWrapper()?.setSidetoneLevel(volume)
    }

    override fun setNightMode(isNightModeActive: Boolean) {
        getFeatureState(Feature.NIGHT_MODE).setValue(isNightModeActive)
        connectivityManager.getZoundWrapper()?.setLineInMode(isNightModeActive)
    }

    override fun resetUsbConfig() {
        connectivityManager.getZoundWrapper()?.resetVolume()
    }

    override fun setPlaying(isPlaying: Boolean) {
        connectivityManager.getZoundWrapper()?.setAudioControl(if (isPlaying) AudioControlCommand.PLAY else AudioControlCommand.PAUSE)
        // Only play resets the sleep timer, and only after the play command. Pause leaves the
        // timer running.
        if (isPlaying) {
            connectivityManager.getZoundWrapper()?.resetSleepTimer()
        }
    }

    override fun resetResetDeviceSleepTimer() {
        connectivityManager.getZoundWrapper()?.resetSleepTimer()
    }

    override fun setAncMode(ancMode: AncMode) {
        getFeatureState(Feature.ANC_MODE).setValue(AncState(ancMode))
        connectivityManager.getZoundWrapper()?.setAncConfig(ancMode.toAncConfigData())
    }

    override fun resetAudioSettings() {
        connectivityManager.getZoundWrapper()?.resetAncConfig()
        connectivityManager.getZoundWrapper()?.resetAmbientLevel()
        connectivityManager.getZoundWrapper()?.resetAmbientSound()
    }

    override fun resetAudioInput() {
        connectivityManager.getZoundWrapper()?.refreshBluetoothConnections()
    }

    override fun setPartyMode(partyModeCommand: PartyModeCommand) {
        connectivityManager.getZoundWrapper()?.setPartyMode(partyModeCommand.toPartyModeValue())
    }

    override fun resetAudioFeatures() {
        connectivityManager.getZoundWrapper()?.resetSourceSelect()
    }

    override fun setLedIntensity(intensity: Int?) {
        // A null intensity throws NullPointerException here, even though the parameter type allows
        // null.
        applyLedIntensity(intensity!!)
    }

    override fun resetLineInStatus() {
        connectivityManager.getZoundWrapper()?.resetLineInStatus()
    }

    override fun resetDeviceConfig() {
        // These operations always throw, so callers must not invoke them for this controller.
        throw UnsupportedOperationException()
    }

    override fun setActionButton(data: ABSettings) {
        connectivityManager.getZoundWrapper()?.setVolumeLimit(data.toActionButtonConfig())

        // The when has no else, so it compiles only while these three types cover every
        // ABSettings. A new subtype must be added here.
        val stateList: BaseDeviceState = when (data) {
            is EarbudsAbConfiguration -> getFeatureState(Feature.ACTION_BUTTON_EARBUDS)
            is SingleABConfiguration -> getFeatureState(Feature.ACTION_BUTTON_SINGLE)
            is HeadphonesABConfiguration -> getFeatureState(Feature.ACTION_BUTTON_HEADPHONES)
        }

        // The device write above runs on every call. The local state is replaced only when the
        // value differs, so repeating the same configuration leaves the state unchanged.
        if (stateList.getValue() != data) {
            stateList.setValue(data)
        }
    }

    override fun setDynamicAudio(data: DynamicAudioData) {
        getFeatureState(Feature.DYNAMIC_AUDIO).setValue(data)
        connectivityManager.getZoundWrapper()?.setAmbientData(data.toConfiguration())
    }

    override fun setDataPayload(data: EqStepSettings) {
        connectivityManager.getZoundWrapper()?.setLeadioConfig(data)
    }

    override fun setChannelInfo(channelInfoState: BaseDevice.CouplingChannelType, MAC: String) {
        throw UnsupportedOperationException()
    }

    override fun readSpeakerInfo() {
        Timber.d("readSpeakerInfo")
        refreshDeviceState()
    }

    override fun resetEcoCharging() {
        throw UnsupportedOperationException()
    }

    override fun setWearSensorData(wearSensorData: WearSensorData) {
        getFeatureState(Feature.AUTO_PLAY_PAUSE).setValue(wearSensorData)
        connectivityManager.getZoundWrapper()?.setLineInStatus(wearSensorData.toSensorConfig())
    }

    /** Runs the GATT refresh hack only when the feature needs it and the device was not hacked yet. */
    private fun refreshGattCacheIfNeeded() {
        when {
            // The hack runs only when the feature is supported and no flag is stored for this
            // static address. The stream observer sets that flag, so each address disconnects once
            // until refreshGattCache clears it again.
            isFeatureSupported(Feature.REFRESH_GATT_CACHE_WITH_HACK) && !connectionEvents.isDeviceHacked(device.getDeviceStaticAddress()) -> {
                Timber.d("GATT refresh hack is needed for device $device")
                clearConnectivity()
            }
            else -> {
                Timber.e("GATT refresh hack is not needed for device $device")
            }
        }
    }

    private fun initGattRefreshHackObserver() {
        featureSubscription = connectivityManager
            .getGattRefreshHackStream()
            .filter { isDeviceConnected() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { deviceId ->
                Timber.i("GATT refresh hack was fired for device $device")
                // The id comes from the stream, not from device.getDeviceStaticAddress(). Events
                // that arrive while disconnected are dropped by the filter above, so they are
                // never recorded.
                connectionEvents.markDeviceHacked(deviceId)
            }
    }

    private fun observeBroadcastScanner() {
        // When unsupported, the scanner is never enabled and nothing is subscribed, so the
        // BROADCAST_SCANNER state receives no values from here.
        if (!isFeatureSupported(Feature.BROADCAST_SCANNER)) return
        connectivityManager.getZoundWrapper()?.enableBroadcastScanner()
        val broadcastStatus = connectivityManager.getZoundWrapper()?.observeBroadcastStatus()
        val broadcastEvents = connectivityManager.getZoundWrapper()?.observeBroadcastEvents()
        Observable.merge(broadcastStatus, broadcastEvents)
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // Errors are only printed. Rx ends the subscription after the first error, so
                // later status or events are not delivered.
                getFeatureState(Feature.BROADCAST_SCANNER).setValue(it)
            }, { it.printStackTrace() })
            ?.let(disposables::add)
    }

    private fun observeSoldaNo() {
        // When unsupported, nothing is subscribed and the ROOM_PLACEMENT state gets no values from
        // here.
        if (!isFeatureSupported(Feature.ROOM_PLACEMENT)) return

        connectivityManager.getZoundWrapper()?.observeLatestSoldaNo()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ soldaNo ->
                Timber.d("Room Placement: $soldaNo")
                getFeatureState(Feature.ROOM_PLACEMENT).setValue(SoldaNoEQ.fromSoldaNo(soldaNo))
            }, { it.printStackTrace() })
            ?.let(disposables::add)
    }

    override fun refreshGattCache() {
        when {
            isFeatureSupported(Feature.REFRESH_GATT_CACHE_WITH_HACK) -> {
                Timber.w("Will schedule GATT cache refresh with a hack")
                // The stored flag is cleared before disconnecting, so isDeviceHacked reads false
                // for this address until the hack stream reports it again. The hack branch comes
                // first, so it wins when both refresh features are supported.
                connectionEvents.resetDeviceHacked(device.getDeviceStaticAddress())
                clearConnectivity()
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
     * This cast is unchecked because of generic erasure. A value of another type in the subject
     * fails with ClassCastException only where a subscriber uses the element. The other getters
     * share this rule.
     */
    override fun getBroadcastScanner(): Observable<BroadcastFeatureValue> =
        getFeatureState(Feature.BROADCAST_SCANNER).getSubject() as Observable<BroadcastFeatureValue>

    override fun resetBroadcastScanner() {
        connectivityManager.getZoundWrapper()?.resetMuteState()
    }

    override fun getSoldaNo(): Observable<SoldaNoEQ> =
        getFeatureState(Feature.ROOM_PLACEMENT).getSubject() as Observable<SoldaNoEQ>

    override fun getBatteryLevelStatus(): Observable<BatteryLevelStatus> =
        getFeatureState(Feature.BATTERY_LEVEL_STATUS).getSubject() as Observable<BatteryLevelStatus>

    override fun getToneControlPreset(): Observable<ToneControlEqPreset> =
        getFeatureState(Feature.TONE_CONTROL).getSubject() as Observable<ToneControlEqPreset>

    override fun getLedIntensity(): Observable<Int> =
        getFeatureState(Feature.LED_INTENSITY).getSubject() as Observable<Int>

    override fun getUsbConfig(): Observable<UsbConfigData> =
        getFeatureState(Feature.USB_CONFIG).getSubject() as Observable<UsbConfigData>

    override fun getSpeakerInfo(): Observable<DeviceToggleState> = throw UnsupportedOperationException()

    override fun getSingleActionButton(): Observable<SingleABConfiguration> =
        getFeatureState(Feature.ACTION_BUTTON_SINGLE).getSubject() as Observable<SingleABConfiguration>

    override fun getAutoPlayPause(): Observable<WearSensorData> =
        getFeatureState(Feature.AUTO_PLAY_PAUSE).getSubject() as Observable<WearSensorData>

    override fun getSoundsAndPromptsSettings(): Observable<SoundsAndPromptsNotificationInfo> =
        getFeatureState(Feature.SOUNDS_AND_PROMPTS_SETTINGS).getSubject() as Observable<SoundsAndPromptsNotificationInfo>

    override fun getGattAuthAlert(): Observable<GattAuthAlertData> =
        getFeatureState(Feature.SHOW_GATT_AUTH_ALERT).getSubject() as Observable<GattAuthAlertData>

    override fun getAutoOffTimer(): Observable<AutoOffTimerData> =
        getFeatureState(Feature.AUTO_OFF_TIMER).getSubject() as Observable<AutoOffTimerData>

    override fun getEcoCharging(): Observable<EcoChargingData> =
        getFeatureState(Feature.ECO_CHARGING).getSubject() as Observable<EcoChargingData>

    override fun getAudioInputFeatureConfig(): Observable<AudioInputFeatureConfigData> =
        getFeatureState(Feature.AUDIO_INPUT_FEATURE_CONFIG).getSubject() as Observable<AudioInputFeatureConfigData>

    override fun setEqData(preset: EQData) {
        Timber.d("setEQData: $preset")
        toBandArray(preset.bands)
            .also {
                // isChanged compares the new band array with eqBands. An identical preset sends
                // nothing to the device and leaves the feature state untouched.
                if (isChanged(it)) {
                    connectivityManager.getZoundWrapper()
                        ?.setMultipoint(toEqConfig(preset))

                    // eqBands and the feature state are updated even when getZoundWrapper()
                    // returned null and nothing was sent.
                    eqBands = it
                    getFeatureState(Feature.EQ_CUSTOM_SETTING).setValue(preset)
                }
            }
    }
}
