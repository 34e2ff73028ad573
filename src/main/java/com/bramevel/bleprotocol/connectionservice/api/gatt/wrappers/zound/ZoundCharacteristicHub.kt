/*
 * Gathers the characteristic wrappers of one GATT service behind a single object and exposes a
 * flat set of forwarding methods for them. Each wrapper is built with the same GattHandler, and
 * the service UUID handed to the base class is read from that handler's zoundServiceUuid. The
 * wrappers property collects the characteristic wrappers into a UUID-keyed map for the base class.
 * The public methods each pass a call straight through to one wrapper: setPaused for the
 * enable/disable pairs, reset, emit or a specialised write, and the two observable accessors. The
 * solar aggregator is the only member built from another member; it reads through the historic
 * solar wrapper.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import broadcastsender.BroadcastSenderCharacteristicWrapper
import broadcastsettings.BroadcastSettingsCharacteristicWrapper
import broadcastsettings.BroadcastSettingsValue
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseServiceWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncConfigData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncConfigWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncNoiseCancellingValueWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncTransparencyValueWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.BluetoothConnectionControlCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.brs.BroadcastReceiveStateWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.BroadcastScannerCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.leadioconfig.RenmeZoConfigCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging.HistoricSolarDataAggregator
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging.HistoricSolarDataCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging.SolarDataCharacteristic
import renmezo.RenmeZoConfigFeatureValue
import android.bluetooth.BluetoothProfile
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.leadioconfig.RenmeZoConfigData
import java.util.UUID

/**
 * The constructor's GattHandler is not stored as a property here; it is passed into the base class
 * and into every wrapper initializer below, so all wrappers share one handler.
 */
class ZoundCharacteristicHub(gattHandler: GattHandler) :
    BaseServiceWrapper(gattHandler.zoundServiceUuid, gattHandler) {
    /**
     * Property names and wrapper types often differ here and below; bassBoost, for example, holds
     * a BluetoothClassicPairingModeCharacteristicWrapper. The forwarding methods follow the
     * property name, so the wrapper type decides what a call actually writes or observes.
     */
    private val bassBoost = BluetoothClassicPairingModeCharacteristicWrapper(gattHandler)
    private val equalizer = ActionButtonEventWrapper(gattHandler)
    private val volumeLimit = ActionButtonConfigurationWrapper(gattHandler)
    private val soundProfile = SpeedModeCharacteristicWrapper(gattHandler)
    /**
     * tapControl holds the graphical equalizer wrapper, which is the one wrapper in this class
     * written through writeExtended rather than emit.
     */
    private val tapControl = GraphicalEqualizerCharacteristicWrapper(gattHandler)
    private val powerState = EqSettingsCharacteristicWrapper(gattHandler)
    private val multipoint = EqualizerCustomPresetCharacteristicWrapper(gattHandler)
    private val sleepTimer = NowPlayingCharacteristicWrapper(gattHandler)
    private val voicePrompt = UISoundsCharacteristicWrapper(gattHandler)
    private val audioControl = AudioControlCharacteristicWrapper(gattHandler)
    private val deviceName = RenameCharacteristicWrapper(gattHandler)
    private val batteryLevel = AutoPowerOffCharacteristicWrapper(gattHandler)
    private val muteState = TouchLockCharacteristicWrapper(gattHandler)
    private val ancConfig = AncConfigWrapper(gattHandler)
    private val ambientSound = AncNoiseCancellingValueWrapper(gattHandler)
    private val ambientLevel = AncTransparencyValueWrapper(gattHandler)
    private val soldaNo = SoldaNoCharacteristicWrapper(gattHandler)
    private val lineInMode = NightModeCharacteristicWrapper(gattHandler)
    private val sourceSelect = AudioSourceCharacteristicWrapper(gattHandler)
    private val presetData = EcoChargingCharacteristicWrapper(gattHandler)
    private val sidetoneLevel = VolumeWrapper(gattHandler)
    private val batteryTimer = VolumeLimitWrapper(gattHandler)
    private val toneControl = ToneControlCharacteristicWrapper(gattHandler)
    private val solarData = SolarDataCharacteristic(gattHandler)
    /**
     * historicSolar must stay above solarAggregator, because property initializers run top to
     * bottom and Kotlin rejects an initializer that reads a property declared later.
     */
    private val historicSolar = HistoricSolarDataCharacteristicWrapper(gattHandler)
    /**
     * The aggregator gets the historicSolar instance above rather than a wrapper of its own.
     * refreshSolarAggregator and the enable/disable historic solar methods therefore all reach the
     * same wrapper object.
     */
    private val solarAggregator = HistoricSolarDataAggregator(historicSolar)
    private val chargingCable = ChargingCableStatusCharacteristicWrapper(gattHandler)
    private val partyMode = PartyModeCharacteristicWrapper(gattHandler)
    private val deviceInfo = WearSensorStatusWrapper(gattHandler)
    private val lineInStatus = WearSensorActionWrapper(gattHandler)
    private val batteryPreservation = BatteryPreservationCharacteristicWrapper(gattHandler)
    private val autoOffTimer = AutoOffTimerCharacteristicWrapper(gattHandler)
    /**
     * Unlike most wrappers here, bluetoothConnection is driven through named command methods and
     * exposes its subjects directly, not through emit, reset and the observable accessors.
     */
    private val bluetoothConnection = BluetoothConnectionControlCharacteristicWrapper(gattHandler)
    private val inputSelect = MivoroAdjustmentsCharacteristicWrapper(gattHandler)
    private val ambientData = DynamicAudioCharacteristicWrapper(gattHandler)
    private val broadcastScanner = BroadcastScannerCharacteristicWrapper(gattHandler)
    private val broadcastSettings = BroadcastSettingsCharacteristicWrapper(gattHandler)
    private val broadcastReceiver = BroadcastReceiveStateWrapper(gattHandler)
    private val broadcastSender = BroadcastSenderCharacteristicWrapper(gattHandler)
    private val eqBands = UsbConfigCharacteristicWrapper(gattHandler)
    /**
     * leadioConfig is written both directly through setLeadioConfig and indirectly through
     * setBluetoothProfile, which builds its value and calls setLeadioConfig.
     */
    private val leadioConfig = RenmeZoConfigCharacteristicWrapper(gattHandler)
    private val volume = LedIntensityCharacteristicWrapper(gattHandler)
    private val networkStatus = AudioFeatureConfigCharacteristicWrapper(gattHandler)
    /**
     * A wrapper added as a field must also be added to the createWrapperMap arguments below, or
     * the map has no entry for its UUID.
     */
    private val firmwareInfo = AudioInputFeatureConfigCharacteristicWrapper(gattHandler)

    // The solar aggregator is not a characteristic and is therefore not registered here
    override val wrappers: Map<UUID?, BaseCharacteristicWrapper<*>> get() {
        // Because this is a getter, createWrapperMap runs again on every read of wrappers. Keys
        // are nullable UUIDs, and a Map keeps one value per key, so two wrappers that report the
        // same UUID cannot both be present.
        return createWrapperMap(
            bassBoost,
            equalizer,
            volumeLimit,
            soundProfile,
            tapControl,
            powerState,
            multipoint,
            sleepTimer,
            voicePrompt,
            audioControl,
            deviceName,
            batteryLevel,
            muteState,
            ancConfig,
            ambientSound,
            ambientLevel,
            soldaNo,
            lineInMode,
            sourceSelect,
            presetData,
            sidetoneLevel,
            batteryTimer,
            toneControl,
            solarData,
            historicSolar,
            chargingCable,
            partyMode,
            deviceInfo,
            lineInStatus,
            batteryPreservation,
            autoOffTimer,
            bluetoothConnection,
            inputSelect,
            ambientData,
            broadcastScanner,
            broadcastSettings,
            broadcastReceiver,
            broadcastSender,
            eqBands,
            leadioConfig,
            volume,
            networkStatus,
            firmwareInfo
        )
    }

    /****************/
    /* Bass Boost   */
    /****************/
    fun enableBassBoost() = bassBoost.setPaused(true)
    /**
     * Each enable/disable pair in this class differs only in the Boolean passed to setPaused:
     * enable passes true and disable passes false. What a paused wrapper does is decided inside
     * the wrapper, not here.
     */
    fun disableBassBoost() = bassBoost.setPaused(false)
    fun resetBassBoost() = bassBoost.reset()
    fun setBassBoost(enabled: Boolean) = bassBoost.emit(enabled)
    fun observeBassBoost() = bassBoost.getObservable()
    /**
     * Where a section has both accessors, getObservable and getHiddenObservable come from the same
     * wrapper. The hub adds no filtering or mapping, so the streams reach callers exactly as the
     * wrapper returns them.
     */
    fun observeLatestBassBoost() = bassBoost.getHiddenObservable()

    /****************/
    /* Equalizer    */
    /****************/
    fun enableEqualizer() = equalizer.setPaused(true)
    fun disableEqualizer() = equalizer.setPaused(false)
    /**
     * The equalizer section offers only pausing and observing; the hub has no reset or setter for
     * it.
     */
    fun observeEqualizer() = equalizer.getObservable()

    /****************/
    /* Volume Limit */
    /****************/
    fun enableVolumeLimit() = volumeLimit.setPaused(true)
    fun disableVolumeLimit() = volumeLimit.setPaused(false)
    fun resetVolumeLimit() = volumeLimit.reset()
    /**
     * The ABConfig value goes to emit unchanged; any encoding or checking of it happens inside the
     * wrapper.
     */
    fun setVolumeLimit(data: ABConfig) = volumeLimit.emit(data)
    fun observeVolumeLimit() = volumeLimit.getObservable()
    fun observeLatestVolumeLimit() = volumeLimit.getHiddenObservable()

    /****************/
    /* Sound Profile*/
    /****************/
    fun resetSoundProfile() = soundProfile.reset()
    /**
     * The sound profile section has no enable/disable pair, so its pause state cannot be changed
     * through the hub.
     */
    fun setSoundProfile(enabled: Boolean) = soundProfile.emit(enabled)
    fun observeSoundProfile() = soundProfile.getObservable()
    fun observeLatestSoundProfile() = soundProfile.getHiddenObservable()

    /****************/
    /* Tap Control  */
    /****************/
    fun enableTapControl() = tapControl.setPaused(true)
    fun disableTapControl() = tapControl.setPaused(false)
    fun resetTapControl() = tapControl.reset()
    /**
     * This setter passes two arguments to writeExtended, so the EQConfig and the enabled flag
     * travel together in one call. A caller cannot send one without supplying the other.
     */
    fun applyTapControl(data: EQConfig, enabled: Boolean) = tapControl.writeExtended(data, enabled)
    fun observeTapControl() = tapControl.getObservable()
    fun observeLatestTapControl() = tapControl.getHiddenObservable()

    /******************/
    /* Power state    */
    /******************/
    fun enablePowerState() = powerState.setPaused(true)
    fun disablePowerState() = powerState.setPaused(false)
    fun resetPowerState() = powerState.reset()
    /**
     * The EqSettingsData is passed to emit as given; the hub keeps no copy of the last value sent.
     */
    fun setPowerState(data: EqSettingsData) = powerState.emit(data)
    fun observePowerState() = powerState.getObservable()
    fun observeLatestPowerState() = powerState.getHiddenObservable()

    /*****************************/
    /* Multipoint                */
    /*****************************/
    fun resetMultipoint() = multipoint.reset()
    fun setMultipoint(data: EQConfig) = multipoint.emit(data)
    /**
     * Multipoint exposes only the latest accessor, not getObservable.
     */
    fun observeLatestMultipoint() = multipoint.getHiddenObservable()

    /**********************/
    /* Sleep Timer        */
    /**********************/
    fun enableSleepTimer() = sleepTimer.setPaused(true)
    fun disableSleepTimer() = sleepTimer.setPaused(false)
    fun resetSleepTimer() = sleepTimer.reset()
    /**
     * The sleep timer section has no setter, so this wrapper can only be paused, reset and
     * observed through the hub.
     */
    fun observeSleepTimer() = sleepTimer.getObservable()
    fun observeLatestSleepTimer() = sleepTimer.getHiddenObservable()

    /**********************/
    /* Voice Prompt       */
    /**********************/
    fun enableVoicePrompt() = voicePrompt.setPaused(true)
    fun disableVoicePrompt() = voicePrompt.setPaused(false)
    fun resetVoicePrompt() = voicePrompt.reset()
    fun setVoicePrompt(data: UISoundsData) = voicePrompt.emit(data)
    fun observeVoicePrompt() = voicePrompt.getObservable()
    fun observeLatestVoicePrompt() = voicePrompt.getHiddenObservable()

    /**********************/
    /* Audio Control     */
    /**********************/
    fun enableAudioControl() = audioControl.setPaused(true)
    fun disableAudioControl() = audioControl.setPaused(false)
    fun resetAudioControl() = audioControl.reset()
    /**
     * The AudioControlCommand goes straight to emit; sequencing of several commands is left to the
     * caller and the wrapper.
     */
    fun setAudioControl(command: AudioControlCommand) = audioControl.emit(command)
    fun observeAudioControl() = audioControl.getObservable()
    fun observeLatestAudioControl() = audioControl.getHiddenObservable()

    /**********************/
    /* Device name       */
    /**********************/
    fun setDeviceName(newName: String) = deviceName.emit(newName)

    /**********************/
    /* Battery level     */
    /**********************/
    fun enableBatteryLevel() = batteryLevel.setPaused(true)
    fun resetBatteryLevel() = batteryLevel.reset()
    /**
     * The signed Short is converted to UShort before emitting, and the conversion keeps all 16
     * bits. So 50 stays 50, -1 becomes 65535 and -32768 becomes 32768; negative inputs arrive as
     * large values rather than failing.
     */
    fun setBatteryLevel(level: Short) = batteryLevel.emit(level.toUShort())
    fun observeBatteryLevel() = batteryLevel.getObservable()
    fun observeLatestBatteryLevel() = batteryLevel.getHiddenObservable()

    /**********************/
    /* Touch Lock control */
    /**********************/
    fun enableMuteState() = muteState.setPaused(true)
    /**
     * This makes the same emit call as setMuteState below, so either name produces the identical
     * write.
     */
    fun writeMuteState(enabled: Boolean) = muteState.emit(enabled)
    fun resetMuteState() = muteState.reset()
    fun setMuteState(enabled: Boolean) = muteState.emit(enabled)
    fun observeMuteState() = muteState.getObservable()
    fun observeLatestMuteState() = muteState.getHiddenObservable()

    /**********************/
    /* ANC Config        */
    /**********************/
    fun enableAncConfig() = ancConfig.setPaused(true)
    fun disableAncConfig() = ancConfig.setPaused(false)
    fun resetAncConfig() = ancConfig.reset()
    fun setAncConfig(data: AncConfigData) = ancConfig.emit(data)
    fun observeAncConfig() = ancConfig.getObservable()
    fun observeLatestAncConfig() = ancConfig.getHiddenObservable()

    /**********************/
    /* Ambient Sound     */
    /**********************/
    fun enableAmbientSound() = ambientSound.setPaused(true)
    fun disableAmbientSound() = ambientSound.setPaused(false)
    fun resetAmbientSound() = ambientSound.reset()
    /**
     * The Int level is forwarded unchanged; no range is enforced here, so any Int, including a
     * negative one, reaches the wrapper.
     */
    fun setAmbientSound(level: Int) = ambientSound.emit(level)
    fun observeAmbientSound() = ambientSound.getObservable()
    fun observeLatestAmbientSound() = ambientSound.getHiddenObservable()

    /**********************/
    /* Ambient Level     */
    /**********************/
    fun enableAmbientLevel() = ambientLevel.setPaused(true)
    fun disableAmbientLevel() = ambientLevel.setPaused(false)
    fun resetAmbientLevel() = ambientLevel.reset()
    fun setAmbientLevel(level: Int) = ambientLevel.emit(level)
    /**
     * Ambient level offers the latest accessor only, while ambient sound above offers both
     * streams.
     */
    fun observeLatestAmbientLevel() = ambientLevel.getHiddenObservable()

    /**********************/
    /* Room placement    */
    /**********************/
    fun resetSoldaNo() = soldaNo.reset()
    /**
     * The parameter shadows the property of the same name, so "this." is required. Without it, the
     * call would resolve to emit on the SoldaNo argument rather than on the wrapper.
     */
    fun setSoldaNo(soldaNo: SoldaNo) = this.soldaNo.emit(soldaNo)
    /**
     * No parameter is in scope here, so soldaNo refers to the wrapper property.
     */
    fun observeLatestSoldaNo() = soldaNo.getHiddenObservable()

    /**********************/
    /* Line In Mode      */
    /**********************/
    fun enableLineInMode() = lineInMode.setPaused(true)
    /**
     * Line in mode follows the full pattern: pause pair, reset, Boolean setter and both observable
     * accessors on the same wrapper.
     */
    fun disableLineInMode() = lineInMode.setPaused(false)
    fun resetLineInMode() = lineInMode.reset()
    fun setLineInMode(enabled: Boolean) = lineInMode.emit(enabled)
    fun observeLineInMode() = lineInMode.getObservable()
    fun observeLatestLineInMode() = lineInMode.getHiddenObservable()

    /**********************/
    /* Source Select     */
    /**********************/
    fun enableSourceSelect() = sourceSelect.setPaused(true)
    fun disableSourceSelect() = sourceSelect.setPaused(false)
    fun resetSourceSelect() = sourceSelect.reset()
    /**
     * The AudioSourceState value is forwarded as given to emit.
     */
    fun setSourceSelect(audioSource: AudioSourceState) = sourceSelect.emit(audioSource)
    fun observeSourceSelect() = sourceSelect.getObservable()
    fun observeLatestSourceSelect() = sourceSelect.getHiddenObservable()

    /**********************/
    /* Preset Data      */
    /**********************/
    fun resetPresetData() = presetData.reset()
    /**
     * This setter is named setPreset, not setPresetData. It forwards an EcoChargingConfig to the
     * presetData property.
     */
    fun setPreset(data: EcoChargingConfig) = presetData.emit(data)
    fun observeLatestPresetData() = presetData.getHiddenObservable()

    /**********************/
    /* Sidetone Level    */
    /**********************/
    fun enableSidetoneLevel() = sidetoneLevel.setPaused(true)
    fun disableSidetoneLevel() = sidetoneLevel.setPaused(false)
    fun resetSidetoneLevel() = sidetoneLevel.reset()
    /**
     * The sidetoneLevel property holds the VolumeWrapper, so this Int reaches that wrapper's emit
     * unchanged.
     */
    fun setSidetoneLevel(level: Int) = sidetoneLevel.emit(level)
    fun observeSidetoneLevel() = sidetoneLevel.getObservable()
    fun observeLatestSidetoneLevel() = sidetoneLevel.getHiddenObservable()

    /**********************/
    /* Battery Timer     */
    /**********************/
    fun resetBatteryTimer() = batteryTimer.reset()
    /**
     * batteryTimer, which holds the VolumeLimitWrapper, exposes only reset and the latest
     * accessor; nothing in the hub writes to it.
     */
    fun observeLatestBatteryTimer() = batteryTimer.getHiddenObservable()

    /**********************/
    /* Tone Control      */
    /**********************/
    fun resetToneControl() = toneControl.reset()
    /**
     * ToneControlValue is passed through unchanged to emit.
     */
    fun setToneControl(toneControlValue: ToneControlValue) = toneControl.emit(toneControlValue)
    fun observeLatestToneControl() = toneControl.getHiddenObservable()

    /**********************/
    /* Solar Charging   */
    /**********************/
    fun enableSolarCharging() = solarData.setPaused(true)
    fun disableSolarCharging() = solarData.setPaused(false)
    fun resetSolarCharging() = solarData.reset()
    /**
     * Solar charging has no setter here; values for it come only from the wrapper's own streams.
     */
    fun observeSolarCharging() = solarData.getObservable()
    fun observeLatestSolarCharging() = solarData.getHiddenObservable()

    /**********************/
    /* Historic Solar   */
    /**********************/
    fun enableHistoricSolar() = historicSolar.setPaused(true)
    /**
     * These two methods change the pause state of historicSolar itself, and the aggregator holds
     * that same instance.
     */
    fun disableHistoricSolar() = historicSolar.setPaused(false)
    /**
     * The aggregator's dataObservable is returned as is. The aggregator is not in the wrappers
     * map, so its data reaches callers only through this accessor.
     */
    fun observeSolarData() = solarAggregator.dataObservable
    /**
     * This calls readHistoricData on the aggregator, which was built over historicSolar, and
     * returns whatever that call returns.
     */
    fun refreshSolarAggregator() = solarAggregator.readHistoricData()

    /**********************/
    /* Charging Cable   */
    /**********************/
    fun enableChargingCable() = chargingCable.setPaused(true)
    fun disableChargingCable() = chargingCable.setPaused(false)
    /**
     * Charging cable has no setter; the hub can pause, reset and observe it only.
     */
    fun resetChargingCable() = chargingCable.reset()
    fun observeChargingCable() = chargingCable.getObservable()
    fun observeLatestChargingCable() = chargingCable.getHiddenObservable()

    /**********************/
    /* Party Mode       */
    /**********************/
    fun enablePartyMode() = partyMode.setPaused(true)
    fun disablePartyMode() = partyMode.setPaused(false)
    fun resetPartyMode() = partyMode.reset()
    /**
     * The PartyModeValue is forwarded unchanged to the wrapper's emit.
     */
    fun setPartyMode(data: PartyModeValue) = partyMode.emit(data)
    fun observePartyMode() = partyMode.getObservable()
    fun observeLatestPartyMode() = partyMode.getHiddenObservable()

    /**********************/
    /* Wear Sensor Status */
    /**********************/
    fun resetVolumeStatus() = deviceInfo.reset()
    /**
     * resetVolumeStatus resets deviceInfo, the wear sensor status wrapper, while setVolumeStatus
     * and observeLatestVolumeStatus act on autoOffTimer. Go by the property each method touches,
     * not the method name.
     */
    fun observeLatestDeviceInfo() = deviceInfo.getHiddenObservable()

    /**********************/
    /* Wear Action        */
    /**********************/
    fun resetLineInStatus() = lineInStatus.reset()
    /**
     * The lineInStatus property holds the WearSensorActionWrapper, so this setter takes a
     * WearSensorAction.
     */
    fun setLineInStatus(data: WearSensorAction) = lineInStatus.emit(data)
    fun observeLatestLineInStatus() = lineInStatus.getHiddenObservable()

    /**********************/
    /* Battery Preservation */
    /**********************/
    fun resetBatteryPreservation() = batteryPreservation.reset()
    /**
     * The BatteryPreservationValue goes to emit unchanged.
     */
    fun setBatteryPreservation(data: BatteryPreservationValue) = batteryPreservation.emit(data)
    fun observeLatestBatteryPreservation() = batteryPreservation.getHiddenObservable()

    /**********************/
    /* Auto Off Timer    */
    /**********************/
    fun resetAutoOffTimer() = autoOffTimer.reset()
    /**
     * This setter writes an AutoOffTimerConfig to autoOffTimer. resetVolumeStatus targets
     * deviceInfo, so resetting "volume status" does not reset this wrapper.
     */
    fun setVolumeStatus(data: AutoOffTimerConfig) = autoOffTimer.emit(data)
    fun observeLatestVolumeStatus() = autoOffTimer.getHiddenObservable()

    /**********************/
    /* Bluetooth Connection */
    /**********************/
    fun enableBluetoothConnection() = bluetoothConnection.setPaused(true)
    fun disableBluetoothConnection() = bluetoothConnection.setPaused(false)
    /**
     * Connect, disconnect and remove each pass the device id unchanged to the matching wrapper
     * command. No range check is made here, so any Int, including a negative value, reaches the
     * wrapper.
     */
    fun connectBluetoothDevice(deviceId: Int) = bluetoothConnection.connectDevice(deviceId)
    fun disconnectBluetoothDevice(deviceId: Int) =
        bluetoothConnection.disconnectDevice(deviceId)

    fun removeBluetoothDevice(deviceId: Int) = bluetoothConnection.removeDevice(deviceId)
    /**
     * The device list is requested through the wrapper's requestDeviceList; this method returns
     * that call's result and nothing else.
     */
    fun refreshBluetoothConnections() = bluetoothConnection.requestDeviceList()
    /**
     * The wrapper's configurationSubject property is returned directly, not through getObservable
     * as in other sections, so callers receive that subject object itself.
     */
    fun getBluetoothConfigurationObservable() = bluetoothConnection.configurationSubject
    /**
     * Errors from the connect, disconnect, remove and list commands have their own subject,
     * separate from the configuration stream above.
     */
    fun getBluetoothOperationErrorObservable() = bluetoothConnection.operationErrorSubject

    /**********************/
    /* Input Select      */
    /**********************/
    fun enableInputSelect() = inputSelect.setPaused(true)
    fun disableInputSelect() = inputSelect.setPaused(false)
    fun resetInputSelect() = inputSelect.reset()
    /**
     * inputSelect holds the mivoro adjustments wrapper, so the value written here is a
     * MivoroConfiguration.
     */
    fun setInputSelect(data: MivoroConfiguration) = inputSelect.emit(data)
    /**
     * Both accessors here come from the mivoro adjustments wrapper held by inputSelect.
     */
    fun observeInputSelect() = inputSelect.getObservable()
    fun observeLatestInputSelect() = inputSelect.getHiddenObservable()

    /**********************/
    /* Ambient Data      */
    /**********************/
    fun resetAmbientData() = ambientData.reset()
    /**
     * ambientData holds the dynamic audio wrapper, so the value written is a
     * DynamicAudioConfiguration.
     */
    fun setAmbientData(data: DynamicAudioConfiguration) = ambientData.emit(data)
    fun observeLatestAmbientData() = ambientData.getHiddenObservable()

    /**********************/
    /* Broadcast Scanner */
    /**********************/
    fun enableBroadcastScanner() = broadcastScanner.setPaused(true)
    fun disableBroadcastScanner() = broadcastScanner.setPaused(false)
    fun resetBroadcastScanner() = broadcastScanner.reset()
    /**
     * The scanner and sender setters both take a BroadcastItem but write through different
     * wrappers.
     */
    fun setBroadcastScanner(data: BroadcastItem) = broadcastScanner.emit(data)
    fun observeBroadcastScanner() = broadcastScanner.getObservable()
    fun observeLatestBroadcastScanner() = broadcastScanner.getHiddenObservable()

    /**********************/
    /* Broadcast Settings */
    /**********************/
    fun setBroadcastSettings(data: BroadcastSettingsValue) = broadcastSettings.emit(data)

    /**********************/
    /* Broadcast Receiver */
    /**********************/
    fun enableBroadcastReceiver() = broadcastReceiver.setPaused(true)
    fun disableBroadcastReceiver() = broadcastReceiver.setPaused(false)
    /**
     * Broadcast receiver has no setter; it can be paused, reset and observed only.
     */
    fun resetBroadcastReceiver() = broadcastReceiver.reset()
    fun observeBroadcastReceiver() = broadcastReceiver.getObservable()
    fun observeLatestBroadcastReceiver() = broadcastReceiver.getHiddenObservable()

    /**********************/
    /* Broadcast Sender */
    /**********************/
    fun enableBroadcastSender() = broadcastSender.setPaused(true)
    fun disableBroadcastSender() = broadcastSender.setPaused(false)
    fun resetBroadcastSender() = broadcastSender.reset()
    /**
     * The same BroadcastItem type as setBroadcastScanner is used here, but this call goes to
     * broadcastSender.
     */
    fun setBroadcastSender(data: BroadcastItem) = broadcastSender.emit(data)
    fun observeBroadcastSender() = broadcastSender.getObservable()
    fun observeLatestBroadcastSender() = broadcastSender.getHiddenObservable()

    /**********************/
    /* EQ Bands         */
    /**********************/
    fun resetEqBands() = eqBands.reset()
    /**
     * eqBands holds the USB config wrapper, so this setter takes a UsbConfiguration.
     */
    fun setEqBands(data: UsbConfiguration) = eqBands.emit(data)
    fun observeLatestEqBands() = eqBands.getHiddenObservable()

    /**********************/
    /* LE Audio Config   */
    /**********************/
    fun enableLeadioConfig() = leadioConfig.setPaused(true)
    fun disableLeadioConfig() = leadioConfig.setPaused(false)
    fun resetLeadioConfig() = leadioConfig.reset()
    /**
     * All writes to leadioConfig pass through here. For example,
     * setBluetoothProfile(BluetoothProfile.A2DP) arrives with
     * RenmeZoConfigFeatureValue(listOf(LE_AUDIO_SUPPORT), emptyList()), and LE_AUDIO arrives with
     * LE_AUDIO_SUPPORT in both lists. The first list is the same in both cases.
     */
    fun setLeadioConfig(data: RenmeZoConfigFeatureValue) =
        leadioConfig.emit(data)

    /**
     * The profile the device plays over, in the LE Audio configuration: BluetoothProfile.LE_AUDIO
     * switches LE Audio on, any other profile (A2DP...) switches it off.
     */
    fun setBluetoothProfile(profile: Int) = setLeadioConfig(
        RenmeZoConfigFeatureValue(
            listOf(RenmeZoConfigData.LE_AUDIO_SUPPORT),
            if (profile == BluetoothProfile.LE_AUDIO) listOf(RenmeZoConfigData.LE_AUDIO_SUPPORT) else emptyList()
        )
    )

    /**
     * Both LE audio accessors read from the same leadioConfig wrapper that setBluetoothProfile
     * writes to.
     */
    fun observeLeadioConfig() = leadioConfig.getObservable()
    fun observeLatestLeadioConfig() = leadioConfig.getHiddenObservable()

    /**********************/
    /* Volume             */
    /**********************/
    fun enableVolume() = volume.setPaused(true)
    fun disableVolume() = volume.setPaused(false)
    fun resetVolume() = volume.reset()
    /**
     * The volume property holds the LED intensity wrapper, so this Int level goes to that
     * wrapper's emit.
     */
    fun setVolume(level: Int) = volume.emit(level)
    fun observeVolume() = volume.getObservable()
    fun observeLatestVolume() = volume.getHiddenObservable()

    /**********************/
    /* Network status     */
    /**********************/
    fun resetNetworkStatus() = networkStatus.reset()
    /**
     * networkStatus holds the audio feature config wrapper, so the value written is an
     * AudioFeatureConfiguration.
     */
    fun setNetworkStatus(data: AudioFeatureConfiguration) =
        networkStatus.emit(data)

    fun observeLatestNetworkStatus() = networkStatus.getHiddenObservable()

    /**********************/
    /* Firmware Info      */
    /**********************/
    fun resetFirmwareInfo() = firmwareInfo.reset()
    /**
     * firmwareInfo holds the audio input feature config wrapper, so the value written is an
     * AudioInputFeatureConfiguration.
     */
    fun setFirmwareInfo(data: AudioInputFeatureConfiguration) =
        firmwareInfo.emit(data)

    /**
     * Like every other accessor in the class, this returns the wrapper's result unchanged. The
     * hub's return types therefore follow the wrapper's.
     */
    fun observeLatestFirmwareInfo() = firmwareInfo.getHiddenObservable()
}
