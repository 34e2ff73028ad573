package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BleBondEvent
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqOperation
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqSettingsData
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.SpeakerInfo
import com.bramevel.marshallbt.model.currentScanType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceToggleState
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfig
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.EarbudsAbConfiguration
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings
import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.model.device.state.battery.Battery
import com.bramevel.marshallbt.model.player.sources.SongInfo
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.leadioconfig.RenmeZoConfigFeatureValue
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    private val device: BLEDevice,
    private val connectivityManager: ConnectivityManager,
    private val connectionEvents: AppPreferences,
    private val disposables: CompositeDisposable
) : FeatureStateManager(), FeatureStateManager.FeatureListener, FeatureStateManager.FeatureStreams  {

    private var deviceState = SoundsAndPromptsNotificationInfo()

    // GATT Authentication Alert Feature: bond events to changes to UI
    private var featureSubscription: io.reactivex.disposables.Disposable? = null

    override fun observeAncCancelling(): Observable<Int> {
        // This cast is unchecked because of generic erasure. If the feature holds another type,
        // the failure appears only when a subscriber receives the item, not here.
        return featureState(Feature.ANC_CANCELLING).observe() as Observable<Int>
    }

    override fun setAncTransparencyLevel(ancTransparency: Int) {
        // This delegates to the inherited writer. No state update happens in this class.
        writeAncTransparencyLevel(ancTransparency)
    }

    override fun observeRenmeZoConfig(): Observable<RenmeZoConfigFeatureValue> {
        return featureState(Feature.LE_AUDIO_CONFIG).observe() as Observable<RenmeZoConfigFeatureValue>
    }

    override fun requestTapControlReset() {
        // Requests through zoundWrapper are silently skipped while it is null.
        connectivityManager.zoundWrapper?.resetTapControl()
    }

    override fun setSpeakerInfo(speakerInfo: SpeakerInfo) {
        // This controller does not support this operation. Calling it always throws.
        throw UnsupportedOperationException()
    }

    override fun requestConnect() {
        Timber.d("request connect, handle this")
    }

    override fun observeSpeakerInfo(): Observable<SpeakerInfo> {
        return featureState(Feature.SPEAKER_INFO).observe() as Observable<SpeakerInfo>
    }

    override fun setEQPreset(tabType: EQTabType, preset: EqPresetType) {
        Timber.d("setEQPreset: tabType = $tabType, preset = $preset")
        // Local EQ preset state is updated before the write, so observers see the new preset even
        // when zoundWrapper is null.
        updateEqPreset(tabType, preset)
        val data = EqSettingsData()
            .withStepPreset(EqOperation.ASSIGN_STEP_PRESET, tabType.toEqStep(), preset.toEqStepPreset())
        connectivityManager.zoundWrapper?.setPowerState(data)
    }

    override fun observePairingModeStatus(): Observable<Boolean> {
        return featureState(Feature.PAIRING_MODE_STATUS).observe() as Observable<Boolean>
    }

    override fun requestBroadcastScannerReset() {
        connectivityManager.zoundWrapper?.resetBroadcastScanner()
    }

    override fun requestRenmeZoConfigReset() {
        connectivityManager.zoundWrapper?.resetLeadioConfig()
    }

    override fun observeTouchLock(): Observable<TouchControlsInfo> {
        return featureState(Feature.TOUCH_LOCK).observe() as Observable<TouchControlsInfo>
    }

    override fun requestAmbientDataReset() {
        connectivityManager.zoundWrapper?.resetAmbientData()
    }

    override fun observeBroadcastSender(): Observable<BroadcastItem> {
        return featureState(Feature.BROADCAST_SENDER).observe() as Observable<BroadcastItem>
    }

    /**
     * This only changes local state. Nothing is sent to the device.
     */
    override fun dismissGattAuthAlert() {
        featureState(Feature.SHOW_GATT_AUTH_ALERT).update(GattAuthAlertData(false))
    }

    override fun writeEcoCharging(ecoCharging: EcoChargingData) {
        // Local state is updated first and the device write follows. If zoundWrapper is null,
        // observers still see the new value but nothing reaches the device.
        featureState(Feature.ECO_CHARGING).update(ecoCharging)
        connectivityManager.zoundWrapper?.setPreset(ecoCharging.toConfig())
    }

    override fun triggerUnsupportedCommand() {
        throw UnsupportedOperationException()
    }

    override fun requestFirmwareInfoReset() {
        connectivityManager.zoundWrapper?.resetFirmwareInfo()
    }

    override fun writeTwoBandEQValue(twoBandEQValue: EqualizerSettings) {
        // As with the other writes, the observable is updated even when the device write is
        // skipped.
        featureState(Feature.TWO_BAND_GRAPHICAL_EQ).update(twoBandEQValue)
        connectivityManager.zoundWrapper?.applyTapControl(twoBandEQValue.toEqConfig(), true)
    }

    override fun writeBroadcastScannerCommand(data: BroadcastItem) {
        Timber.d("Write broadcast scanner command: $data")
        // Unlike most writes here, no feature state is updated, so observers see nothing until the
        // device reports back.
        connectivityManager.zoundWrapper?.setBroadcastReceiver(data)
    }

    override fun getCurrentSpeakerInfo(): SpeakerInfo {
        // This cast is non-nullable, so it throws if the current value is null or of another type.
        return featureState(Feature.SPEAKER_INFO).currentValue() as SpeakerInfo
    }

    /**
     * Order matters here. The GATT cache is refreshed and the connection timer started before
     * anything else. CONNECTING is published before the connect call, so observers see it before
     * any state the connect attempt reports.
     */
    override fun autoConnect() {
        refreshGattCacheIfNeeded()
        connectionTimer.start()
        Timber.d("autoConnect: will set connection state to CONNECTING")
        featureState(Feature.CONNECTION_STATE).update(BaseDevice.ConnectionState.CONNECTING)
        // Devices with a random address are connected directly. All others go through
        // connectWithScan and must be found by a scan first. Both paths pass userTriggered = false
        // because this is an automatic connect.
        if (hasRandomAddress()) {
            Timber.d("Direct connect to random address device")
            connectivityManager.connectDevice(device = device, scanType = currentScanType(), userTriggered = false)
        } else {
            connectivityManager.connectWithScan(scanType = currentScanType(), device = device, userTriggered = false)
        }
    }

    override fun isAuxSourceConfigurable(): Boolean {
        return isFeatureSupported(Feature.AUX_SOURCE_CONFIGURABLE)
    }

    override fun observeUnsupportedIntFeature(): Observable<Int> {
        throw UnsupportedOperationException()
    }

    fun writeBluetoothProfile(profile: Int) {
        connectivityManager.zoundWrapper?.setBluetoothProfile(profile)
    }

    override fun requestVolumeStatusReset() {
        connectivityManager.zoundWrapper?.resetVolumeStatus()
    }

    override fun observeEarbudsActionButton(): Observable<EarbudsAbConfiguration> {
        return featureState(Feature.ACTION_BUTTON_EARBUDS).observe() as Observable<EarbudsAbConfiguration>
    }

    override fun resetUnsupportedFeature() {
        throw UnsupportedOperationException()
    }

    fun writeLedIntensity(intensity: Int) {
        // The observable value is set before the device call, whatever that call then does.
        featureState(Feature.LED_INTENSITY).update(intensity)
        connectivityManager.zoundWrapper?.setVolume(intensity)
    }

    override fun observeConnectionState(): Observable<BaseDevice.ConnectionState> {
        return featureState(Feature.CONNECTION_STATE).observe() as Observable<BaseDevice.ConnectionState>
    }

    override fun requestBatteryPreservationReset() {
        connectivityManager.zoundWrapper?.resetBatteryPreservation()
    }

    override fun requestPresetDataReset() {
        connectivityManager.zoundWrapper?.resetPresetData()
    }

    override fun requestVolumeLimitReset() {
        connectivityManager.zoundWrapper?.resetVolumeLimit()
    }

    override fun observeUnsupportedBooleanFeature(): Observable<Boolean> {
        throw UnsupportedOperationException()
    }

    override fun observeAncTransparency(): Observable<Int> {
        return featureState(Feature.ANC_TRANSPARENCY).observe() as Observable<Int>
    }

    override fun observeSongInfo(): Observable<SongInfo> {
        return (featureState(Feature.SONG_INFO).observe()) as Observable<SongInfo>
    }

    override fun requestUnsupportedAction() {
        throw UnsupportedOperationException()
    }

    override fun observePartyMode(): Observable<PartyModeCommand> {
        return featureState(Feature.PARTY_MODE).observe() as Observable<PartyModeCommand>
    }

    override fun observeVolume(): Observable<Int> {
        return featureState(Feature.VOLUME).observe() as Observable<Int>
    }

    override fun setMButtonAction(type: MButtonSettingsItem.MButtonActionType) {
        throw UnsupportedOperationException()
    }

    override fun observeCustomEq(): Observable<EQData> {
        return featureState(Feature.EQ_CUSTOM_SETTING).observe() as Observable<EQData>
    }

    override fun updateBluetoothProfile(value: Int) {
        // This only forwards to writeBluetoothProfile, which keeps no local state for the profile.
        writeBluetoothProfile(value)
    }

    override fun writeUsbConfig(data: UsbConfigData) {
        // Local USB config state is updated ahead of the device write.
        featureState(Feature.USB_CONFIG).update(data)
        connectivityManager.zoundWrapper?.setEqBands(data.toConfigData())
    }

    fun initGattAuthAlertNeededObserver() {
        // When the feature is unsupported, nothing subscribes and featureSubscription stays null.
        if(!isFeatureSupported(Feature.SHOW_GATT_AUTH_ALERT)) {
            return
        }

        // The filter runs on every bond event, so shouldObserveBondEvents() is re-checked each
        // time rather than once at subscribe. The update then runs on the main thread.
        featureSubscription = connectivityManager.bondEventStream.filter { shouldObserveBondEvents() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { bleBondEvent ->
                Timber.i("bleBondEvent for device $device: $bleBondEvent")
                // Only a FAILURE bond state shows the alert. Any other bond state writes show =
                // false and hides it.
                featureState(Feature.SHOW_GATT_AUTH_ALERT).update(
                    GattAuthAlertData(show = bleBondEvent.bondStateValue == BleBondEvent.BleBondState.FAILURE)
                )
            }
    }

    override fun requestPowerStateReset() {
        connectivityManager.zoundWrapper?.resetPowerState()
    }

    override fun observeHeadphonesActionButton(): Observable<HeadphonesABConfiguration> {
        return featureState(Feature.ACTION_BUTTON_HEADPHONES).observe() as Observable<HeadphonesABConfiguration>
    }

    override fun setSoundNotification(soundNotification: DeviceToggleState) {
        throw UnsupportedOperationException()
    }

    override fun requestAudioControlReset() {
        connectivityManager.zoundWrapper?.resetAudioControl()
    }

    override fun observeTwoBandEQ(): Observable<EqualizerSettings> {
        return featureState(Feature.TWO_BAND_GRAPHICAL_EQ).observe() as Observable<EqualizerSettings>
    }

    override fun observeAudioFeatureConfig(): Observable<AudioFeatureConfig> {
        return featureState(Feature.AUDIO_FEATURE_CONFIG).observe() as Observable<AudioFeatureConfig>
    }

    override fun writeAudioFeatureConfig(data: AudioFeatureConfig) {
        // Local audio feature state is updated ahead of the device write.
        featureState(Feature.AUDIO_FEATURE_CONFIG).update(data)
        connectivityManager.zoundWrapper?.setNetworkStatus(data.toConnectionConfig())
    }

    override fun writeAncCancellingLevel(ancCancellingLevel: Int) {
        Timber.d("writeAncCancellingLevel: keep $ancCancellingLevel value in state observable")
        // The level is kept in the ANC_CANCELLING state before the device write, so it survives a
        // null zoundWrapper.
        featureState(Feature.ANC_CANCELLING).update(ancCancellingLevel)
        connectivityManager.zoundWrapper?.setAmbientSound(ancCancellingLevel)
    }

    override fun requestMultipointReset() {
        connectivityManager.zoundWrapper?.resetMultipoint()
    }

    override fun observeBattery(): Observable<Battery> {
        return featureState(Feature.BATTERY).observe() as Observable<Battery>
    }

    override fun requestInputSelectReset() {
        connectivityManager.zoundWrapper?.resetInputSelect()
    }

}
