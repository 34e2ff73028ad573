package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import app.audiosource.AudioSourceMapper
import coupling.CouplingInfo
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioControlCommand
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioSourceState
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqOperation
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqSettingsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.AncModeData
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfig
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.model.devicesettings.MivoroData
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Each setter stores the value in its local feature state first and then writes it through
 * zoundWrapper. When zoundWrapper is null, observers still see the new value but nothing is sent.
 */
@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    private val device: BLEDevice,
    private val connectivityManager: ConnectivityManager,
    private val appPreferences: AppPreferences
) : FeatureStateManager(),
    FeatureStateManager.FeatureListener,
    FeatureStateManager.FeatureStreams {

    private var featureSubscription: Disposable? = null
    private var connectionStateDisposable: Disposable? = null
    private lateinit var deviceState: SoundsAndPromptsNotificationInfo
    private val disposables = CompositeDisposable()

    override fun setBatteryPreservation(mode: BatteryPreservationMode) {
        featureState(Feature.BATTERY_PRESERVATION_SIMPLE).setValue(mode)
        connectivityManager.zoundWrapper?.setBatteryPreservation(mode.toBatteryPreservationValue())
    }

    /**
     * The elvis with Unit keeps the return type Unit when zoundWrapper is null.
     */
    override fun resetPartyMode() = connectivityManager.zoundWrapper?.resetPartyMode() ?: Unit

    override fun resetSoldaNo() = connectivityManager.zoundWrapper?.resetSoldaNo() ?: Unit

    override fun nextTrack() = connectivityManager.zoundWrapper?.setAudioControl(AudioControlCommand.NEXT) ?: Unit

    override fun enableBatteryStatus() {
        // The status read is only enabled when BATTERY_LEVEL_STATUS is enabled. Otherwise this
        // call does nothing.
        if (isFeatureEnabled(Feature.BATTERY_LEVEL_STATUS)) {
            connectivityManager.batteryServiceWrapper?.enableStatusRead()
        }
    }

    override fun setSoldaNo(soldaNoState: SoldaNoEQ) {
        featureState(Feature.ROOM_PLACEMENT).setValue(soldaNoState)
        connectivityManager.zoundWrapper?.setSoldaNo(soldaNoState.toSoldaNo())
    }

    override fun setMivoro(data: MivoroData) {
        featureState(Feature.MIVORO).setValue(data)
        connectivityManager.zoundWrapper?.setInputSelect(data.toConfig())
    }

    override fun setTouchControls(touchControlsInfo: TouchControlsInfo) {
        val name = deviceName()
        Timber.d("setTouchControls: ${touchControlsInfo} for: ${name}")
        featureState(Feature.TOUCH_LOCK).setValue(touchControlsInfo)
        connectivityManager.zoundWrapper?.setTouchControlsFlag(touchControlsInfo.isLocked)
    }

    override fun setSoundsAndPromptsNotification(notification: SoundsAndPromptsNotificationInfo) {
        val name = deviceName()
        Timber.d("setSoundsAndPromptsNotification: ${notification} for: ${name}")
        // deviceState is lateinit, so reading it before the first call here throws
        // UninitializedPropertyAccessException.
        deviceState = notification
        featureState(Feature.SOUNDS_AND_PROMPTS_SETTINGS).setValue(deviceState)
        // Every field is copied one to one from the notification into the data that is written.
        val uiSoundsData = UISoundsData(
            touch = notification.touch,
            uiVolume = notification.uiVolume,
            batteryNotifications = notification.batteryNotifications,
            audioSource = notification.audioSource,
            soundMode = notification.soundMode,
            wear = notification.wear,
            audioPlayback = notification.audioPlayback,
            volume = notification.volume,
            callHandling = notification.callHandling,
            charging = notification.charging,
            actionButton = notification.actionButton,
            voicePrompts = notification.voicePrompts
        )
        connectivityManager.zoundWrapper?.setAmbientData(uiSoundsData)
    }

    override fun setCouplingChannel(coupling: Int) {
        // Coupling is not available through this controller, so calling it always throws.
        throw UnsupportedOperationException()
    }

    override fun readCouplingConnectionStatus() {
        // TODO is not necessary for BLE devices
        Timber.d("readCouplingConnectionStatus: this is not implemented, but should be not needed for BLE devices")
    }

    override fun readPairingMode() {
        // Both streams are merged and only values that arrive while the device is connected count.
        // The first one is stored as PAIRING_MODE_STATUS and then the subscription ends because of
        // take(1). The disposable goes into disposables so that dispose() can cancel it if no
        // value ever arrives.
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestBassBoost(),
            connectivityManager.zoundWrapper?.observeBassBoost()
        )
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.distinctUntilChanged()
            ?.take(1L)
            ?.subscribe(
                { featureState(Feature.PAIRING_MODE_STATUS).setValue(it) },
                { Timber.e(it) }
            )
            ?.let { disposables.add(it) }
        // The subscription above is made before these requests are sent, so a value sent back in
        // reply is not missed.
        connectivityManager.zoundWrapper?.enableBassBoost()
        connectivityManager.zoundWrapper?.resetBassBoost()
    }

    override fun resetPairingState() {
        connectivityManager.zoundWrapper?.resetPairingState()
    }

    /**
     * The branches are exclusive and the first enabled feature wins. A device with BATTERY_LEVEL
     * never gets the case or earbud reads. If none of the three features is enabled, nothing is
     * read.
     */
    override fun readBatteryLevels() {
        if (isFeatureEnabled(Feature.BATTERY_LEVEL)) {
            connectivityManager.batteryServiceWrapper?.enableSingleRead()
        } else if (isFeatureEnabled(Feature.EARBUDS_WITH_CASE_BATTERY_LEVEL)) {
            connectivityManager.batteryServiceWrapper?.enableCaseRead()
            connectivityManager.batteryServiceWrapper?.enableLeftRead()
            connectivityManager.batteryServiceWrapper?.enableRightRead()
        } else if (isFeatureEnabled(Feature.EARBUDS_BATTERY_LEVEL)) {
            // Only the case and left reads are enabled here, with no right read.
            connectivityManager.batteryServiceWrapper?.enableCaseRead()
            connectivityManager.batteryServiceWrapper?.enableLeftRead()
        }
    }

    override fun resetDeviceInfo() {
        connectivityManager.zoundWrapper?.resetEqBands()
    }

    override fun setBroadcastSender(data: BroadcastItem) {
        connectivityManager.zoundWrapper?.setBroadcastSender(data)
    }

    override fun resetBroadcastSender() {
        connectivityManager.zoundWrapper?.resetBroadcastSender()
    }

    override fun setEqTabType(tabType: EQTabType) {
        Timber.d("setEQTabType: ${tabType.name}")
        // The local EQ tab state is applied before the step change is sent.
        applyEqTabType(tabType)
        val operation = EqSettingsData().withOperation(EqOperation.CHANGE_ACTIVE_STEP, tabType.toEqStep())
        connectivityManager.zoundWrapper?.setPowerState(operation)
    }

    override fun setAudioInputFeatureConfig(data: AudioInputFeatureConfig) {
        featureState(Feature.AUDIO_INPUT_FEATURE_CONFIG).setValue(data)
        connectivityManager.zoundWrapper?.setFirmwareInfo(data.toConnectionConfig())
    }

    override fun setAutoOffTimer(data: AutoOffTimerData) {
        featureState(Feature.AUTO_OFF_TIMER).setValue(data)
        connectivityManager.zoundWrapper?.setAutoOffTimer(data.toAutoOffTimerValue())
    }

    override fun setConnectionState(newState: BaseDevice.ConnectionState) {
        super.setConnectionState(newState)
    }

    override fun getConnectionState(): BaseDevice.ConnectionState {
        // This throws if the stored value is null or is not a ConnectionState.
        return featureState(Feature.CONNECTION_STATE).getValue() as BaseDevice.ConnectionState
    }

    override fun deviceName(): String = device.name

    override fun setSourceSelect(sourceType: BaseDevice.SourceType) {
        val audioSourceType = AudioSourceMapper.toAudioSource(sourceType)
        connectivityManager.zoundWrapper?.setSourceSelect(AudioSourceState(src = audioSourceType))
    }

    override fun resetBatteryTimer() = connectivityManager.zoundWrapper?.resetBatteryTimer() ?: Unit

    override fun resetSidetoneLevel() = connectivityManager.zoundWrapper?.resetSidetoneLevel() ?: Unit

    /**
     * This always throws, so callers must not request coupling info from this controller.
     */
    override fun getCouplingInfo(): CouplingInfo =
        throw UnsupportedOperationException()

    override fun observeMivoro(): Observable<MivoroData> =
        featureState(Feature.MIVORO).observe() as Observable<MivoroData>

    override fun observeBatteryPreservation(): Observable<BatteryPreservationMode> =
        featureState(Feature.BATTERY_PRESERVATION_SIMPLE).observe() as Observable<BatteryPreservationMode>

    override fun observePlayControl(): Observable<Boolean> =
        featureState(Feature.PLAY_CONTROL).observe() as Observable<Boolean>

    /**
     * This emits on every AUDIO_SOURCE change, giving true while the stored source type equals
     * sourceType and false otherwise.
     */
    override fun isSourceActive(sourceType: BaseDevice.SourceType): Observable<Boolean> =
        (featureState(Feature.AUDIO_SOURCE).observe() as Observable<AudioSourceData>)
            .map { it.sourceType == sourceType }

    /**
     * The level is kept in the state observable first, so observers get it even if the write is
     * skipped because zoundWrapper is null.
     */
    override fun setAncTransparencyLevel(transparencyLevel: Int) {
        Timber.d("writeAncTransparencyLevel: keep $transparencyLevel value in state observable")
        featureState(Feature.ANC_TRANSPARENCY).setValue(transparencyLevel)
        connectivityManager.zoundWrapper?.setAmbientLevel(transparencyLevel)
    }

    override fun observeEqStepChange(): Observable<EQExtendedData> =
        featureState(Feature.EQ_STEP_CHANGE).observe() as Observable<EQExtendedData>

    override fun observeVolumeLimit(): Observable<Int> =
        featureState(Feature.VOLUME_LIMIT).observe() as Observable<Int>

    override fun observeAudioSource(): Observable<AudioSourceData> =
        featureState(Feature.AUDIO_SOURCE).observe() as Observable<AudioSourceData>

    override fun observeCouplingChannelType(): Observable<BaseDevice.CouplingChannelType> =
        throw UnsupportedOperationException()

    override fun observeCouplingInfo(): Observable<CouplingInfo> =
        throw UnsupportedOperationException()

    override fun observeNightMode(): Observable<Boolean> =
        featureState(Feature.NIGHT_MODE).observe() as Observable<Boolean>

    override fun observeDynamicAudio(): Observable<DynamicAudioData> =
        featureState(Feature.DYNAMIC_AUDIO).observe() as Observable<DynamicAudioData>

    /**
     * This returns null when zoundWrapper is null. Errors received while the device is not
     * connected are dropped, and the rest are delivered on the main thread.
     */
    override fun getBtConnectionControlErrorData(): Observable<ErrorStatus>? =
        connectivityManager.zoundWrapper
            ?.btConnectionControlErrorData()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.map { it }

    override fun observeBtConnectionControl(): Observable<BtConnectionControlData> =
        featureState(Feature.BT_CONNECTION_CONTROL).observe() as Observable<BtConnectionControlData>

    override fun observeMButtonActionType(): Observable<MButtonSettingsItem.MButtonActionType> =
        throw UnsupportedOperationException()

    override fun observeUnsupportedInt(): Observable<Int> =
        throw UnsupportedOperationException()

    override fun observeUnsupportedString(): Observable<String> =
        throw UnsupportedOperationException()

    override fun observeAncMode(): Observable<AncModeData> =
        featureState(Feature.ANC_MODE).observe() as Observable<AncModeData>

    override fun disconnect() {
        Timber.w("Need to disconnect, connection state is ${getConnectionState()}")

        // Only a state other than CONNECTED, such as CONNECTING, is forced to DISCONNECTED here. A
        // CONNECTED device keeps its current state in this method.
        if (getConnectionState() != BaseDevice.ConnectionState.CONNECTED) {
            Timber.w("Set connection state manually to DISCONNECTED")
            featureState(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.DISCONNECTED)
        }
        // The pending job is cancelled before the early return below, so it stops even when no
        // disconnect request is sent.
        pendingJob.cancel()
        Timber.d("request disconnect, handle this")
        // disconnectCurrentDevice2 takes no device argument, so it is only called when
        // isSameDeviceConnected() holds.
        if(!isSameDeviceConnected()) return
        connectivityManager.disconnectCurrentDevice2()
    }

    override fun setIntValue(type: Int) {
        throw UnsupportedOperationException()
    }

    override fun setIntValueFromObject(type: Int?) {
        // A null type throws NullPointerException here before applyIntValue runs.
        this.applyIntValue(type!!)
    }

    override fun setUnsupportedBoolean(value: Boolean) {
        throw UnsupportedOperationException()
    }

    override fun performUnsupportedAction() {
        throw UnsupportedOperationException()
    }

    /**
     * clear() is used rather than dispose() so the composite stays usable and later
     * readPairingMode calls can still add to it.
     */
    override fun dispose() {
        pendingJob.cancel()
        featureSubscription?.dispose()
        connectionStateDisposable?.dispose()
        disposables.clear()
    }

    override fun resetNetworkStatus() {
        connectivityManager.zoundWrapper?.resetNetworkStatus()
    }

    /**
     * deviceNumber is passed through unchanged, and nothing is sent when zoundWrapper is null.
     */
    fun connectBluetoothDevice(deviceNumber: Int) {
        connectivityManager.zoundWrapper?.connectBluetoothDevice(deviceNumber)
    }

    fun disconnectBluetoothDevice(deviceNumber: Int) {
        connectivityManager.zoundWrapper?.disconnectBluetoothDevice(deviceNumber)
    }

    override fun resetToneControl() {
        connectivityManager.zoundWrapper?.resetToneControl()
    }

    override fun setToneControlPreset(toneControlEqPreset: ToneControlEqPreset) {
        connectivityManager.zoundWrapper?.setToneControl(toneControlEqPreset.toToneControlValue())
    }

    override fun previousTrack() {
        connectivityManager.zoundWrapper?.setAudioControl(AudioControlCommand.PREV)
    }

}
