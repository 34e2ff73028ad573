/*
 * Routes GATT read and change callbacks for one device service to a set of per-characteristic
 * wrapper objects, and exposes read, write, notification-registration and Observable methods for
 * each characteristic. The base class receives the list of 21 characteristic UUIDs this service
 * covers, and every wrapper is built on the same GattHandler passed in. onCharacteristicRead and
 * onCharacteristicChanged match the incoming UUID and forward the characteristic to the one
 * wrapper that owns it. That same wrapper instance also hands out the read and change Observables,
 * so this dispatch is what links device callbacks to subscribers. The public methods only
 * delegate, and read and write calls return nothing, so callers learn values solely through the
 * Observables.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import android.bluetooth.BluetoothGattCharacteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncConfigData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncConfigWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncNoiseCancellingValueWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncTransparencyValueWrapper
import com.bramevel.bt.connectionservice.model.gatt.wrappers.BaseServiceWrapper

import io.reactivex.Observable

/**
 * The array given to BaseServiceWrapper lists 21 UUIDs, one for each wrapper field below. RENAME
 * is in this list although neither callback has a branch for it. To keep the list, the fields and
 * the dispatch consistent, a new characteristic needs an entry here, a field, and a branch in each
 * of the two callbacks.
 */
class ZoundServiceWrapper(private val gattHandler: GattHandler) : BaseServiceWrapper(
    arrayOf(
        BLECharacteristic.BLUETOOTH_CLASSIC_PAIRING_MODE.uuid,
        BLECharacteristic.ACTION_BUTTON_EVENT.uuid,
        BLECharacteristic.ACTION_BUTTON_CONFIGURATION.uuid,
        BLECharacteristic.SPEED_MODE.uuid,
        BLECharacteristic.GRAPHICAL_EQUALIZER.uuid,
        BLECharacteristic.EQUALIZER_SETTINGS.uuid,
        BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET.uuid,
        BLECharacteristic.AUDIO_NOW_PLAYING.uuid,
        BLECharacteristic.UI_SOUNDS.uuid,
        BLECharacteristic.AUDIO_CONTROL.uuid,
        BLECharacteristic.RENAME.uuid,
        BLECharacteristic.AUTO_POWER_OFF.uuid,
        BLECharacteristic.TOUCH_LOCK.uuid,
        BLECharacteristic.ANC_CONFIGURATION.uuid,
        BLECharacteristic.ANC_NOISE_CANCELLING_VALUE.uuid,
        BLECharacteristic.ANC_TRANSPARENCY_VALUE.uuid,
        BLECharacteristic.ROOM_PLACEMENT.uuid,
        BLECharacteristic.NIGHT_MODE.uuid,
        BLECharacteristic.AUDIO_SOURCE.uuid,
        BLECharacteristic.ECO_CHARGING.uuid,
        BLECharacteristic.VOLUME.uuid
    )
),
    GattHandler.GattEventListener {

    /**
     * All wrappers are created eagerly at construction and share gattHandler. There is one field
     * per UUID in the list above, and every public method of this class delegates to exactly one
     * of them.
     */
    private val pairingModeCharacteristicWrapper = PairingModeCharacteristicWrapper(gattHandler)
    private val abEventCharacteristicWrapper = ABEventCharacteristicWrapper(gattHandler)
    private val abConfigCharacteristicWrapper = ABConfigCharacteristicWrapper(gattHandler)
    private val speedModeCharacteristicWrapper = SpeedModeCharacteristicWrapper(gattHandler)
    private val eqCharacteristicWrapper = EQCharacteristicWrapper(gattHandler)
    private val eqSettingsCharacteristicWrapper = EqSettingsCharacteristicWrapper(gattHandler)
    private val eqCustomPresetCharacteristicWrapper = EQCustomPresetCharacteristicWrapper(gattHandler)
    private val nowPlayingInfoWrapper = AudioNowPlayingCharacteristicWrapper(gattHandler)
    private val uiSoundsWrapper = UISoundsCharacteristicWrapper(gattHandler)
    private val audioControlWrapper = AudioControlCharacteristicWrapper(gattHandler)
    /**
     * Used only by writeRename. Neither callback dispatches the RENAME UUID, so this wrapper never
     * receives read or change events from this class.
     */
    private val renameWrapper = RenameCharacteristicWrapper(gattHandler)
    private val autoPowerOffWrapper = AutoPowerOffCharacteristicWrapper(gattHandler)
    private val touchLockWrapper = TouchLockCharacteristicWrapper(gattHandler)
    private val ancConfigWrapper = AncConfigWrapper(gattHandler)
    private val ancNoiseCancellingValueWrapper = AncNoiseCancellingValueWrapper(gattHandler)
    private val ancTransparencyValueWrapper = AncTransparencyValueWrapper(gattHandler)
    /**
     * Backs the ROOM_PLACEMENT UUID in both callbacks, while the public methods and value type use
     * the SoldaNo name.
     */
    private val soldaNoCharacteristicWrapper = SoldaNoCharacteristicWrapper(gattHandler)
    private val nightModeCharacteristicWrapper = NightModeCharacteristicWrapper(gattHandler)
    private val audioSourceCharacteristicWrapper = AudioSourceCharacteristicWrapper(gattHandler)
    private val ecoChargingCharacteristicWrapper = EcoChargingCharacteristicWrapper(gattHandler)
    private val volumeCharacteristicWrapper = VolumeCharacteristicWrapper(gattHandler)

    /**
     * Forwards a completed read to the wrapper whose UUID matches. The when has no else branch, so
     * RENAME and any UUID not listed match nothing and are dropped without error. Example: a read
     * reply for VOLUME reaches only volumeCharacteristicWrapper, which is also the object behind
     * notifyVolumeLevelRead.
     */
    override fun onCharacteristicRead(characteristic: BluetoothGattCharacteristic) {
        when (characteristic.uuid) {
            BLECharacteristic.BLUETOOTH_CLASSIC_PAIRING_MODE.uuid -> {
                pairingModeCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.ACTION_BUTTON_EVENT.uuid -> {
                abEventCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.ACTION_BUTTON_CONFIGURATION.uuid -> {
                abConfigCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.SPEED_MODE.uuid -> {
                speedModeCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.GRAPHICAL_EQUALIZER.uuid -> {
                eqCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.EQUALIZER_SETTINGS.uuid -> {
                eqSettingsCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET.uuid -> {
                eqCustomPresetCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.AUDIO_NOW_PLAYING.uuid -> {
                nowPlayingInfoWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.UI_SOUNDS.uuid -> {
                uiSoundsWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.AUDIO_CONTROL.uuid -> {
                audioControlWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.AUTO_POWER_OFF.uuid -> {
                autoPowerOffWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.TOUCH_LOCK.uuid -> {
                touchLockWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.ANC_CONFIGURATION.uuid -> {
                ancConfigWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.ANC_NOISE_CANCELLING_VALUE.uuid -> {
                ancNoiseCancellingValueWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.ANC_TRANSPARENCY_VALUE.uuid -> {
                ancTransparencyValueWrapper.onCharacteristicRead(characteristic)
            }
            // The room placement reply goes to the SoldaNo wrapper, not to a wrapper with a room
            // placement name.
            BLECharacteristic.ROOM_PLACEMENT.uuid -> {
                soldaNoCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.NIGHT_MODE.uuid -> {
                nightModeCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.AUDIO_SOURCE.uuid -> {
                audioSourceCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.ECO_CHARGING.uuid -> {
                ecoChargingCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
            BLECharacteristic.VOLUME.uuid -> {
                volumeCharacteristicWrapper.onCharacteristicRead(characteristic)
            }
        }
    }

    /**
     * Uses the same routing as onCharacteristicRead but calls each wrapper's
     * onCharacteristicChanged. The branch set is identical, so RENAME and foreign UUIDs are
     * ignored here as well. The two when blocks must stay in step: a UUID added to only one of
     * them would deliver read values but no change values, or the reverse.
     */
    override fun onCharacteristicChanged(characteristic: BluetoothGattCharacteristic) {
        when (characteristic.uuid) {
            BLECharacteristic.BLUETOOTH_CLASSIC_PAIRING_MODE.uuid -> {
                pairingModeCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.ACTION_BUTTON_EVENT.uuid -> {
                abEventCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.ACTION_BUTTON_CONFIGURATION.uuid -> {
                abConfigCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.SPEED_MODE.uuid -> {
                speedModeCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.GRAPHICAL_EQUALIZER.uuid -> {
                eqCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.EQUALIZER_SETTINGS.uuid -> {
                eqSettingsCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET.uuid -> {
                eqCustomPresetCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.AUDIO_NOW_PLAYING.uuid -> {
                nowPlayingInfoWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.UI_SOUNDS.uuid -> {
                uiSoundsWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.AUDIO_CONTROL.uuid -> {
                audioControlWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.AUTO_POWER_OFF.uuid -> {
                autoPowerOffWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.TOUCH_LOCK.uuid -> {
                touchLockWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.ANC_CONFIGURATION.uuid -> {
                ancConfigWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.ANC_NOISE_CANCELLING_VALUE.uuid -> {
                ancNoiseCancellingValueWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.ANC_TRANSPARENCY_VALUE.uuid -> {
                ancTransparencyValueWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.ROOM_PLACEMENT.uuid -> {
                soldaNoCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.NIGHT_MODE.uuid -> {
                nightModeCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.AUDIO_SOURCE.uuid -> {
                audioSourceCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.ECO_CHARGING.uuid -> {
                ecoChargingCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
            BLECharacteristic.VOLUME.uuid -> {
                volumeCharacteristicWrapper.onCharacteristicChanged(characteristic)
            }
        }
    }

    /**
     * Returns nothing. The reply is forwarded by onCharacteristicRead to the same wrapper that
     * backs notifyPairingModeRead.
     */
    fun readPairingMode() {
        pairingModeCharacteristicWrapper.readValue()
    }

    /**
     * Each register and unregister pair in this class makes the same call and differs only in the
     * Boolean passed to registerNotification: true to register, false to unregister.
     */
    fun registerPairingModeNotification() {
        pairingModeCharacteristicWrapper.registerNotification(true)
    }

    fun unregisterPairingModeNotification() {
        pairingModeCharacteristicWrapper.registerNotification(false)
    }

    /**
     * Read and change values come from separate Observables of one wrapper. A subscriber that
     * needs both the initial value and later updates has to subscribe to this one and to
     * notifyPairingModeRead.
     */
    fun notifyPairingModeChanged(): Observable<Boolean> {
        return pairingModeCharacteristicWrapper.notifyValueChanged()
    }

    fun notifyPairingModeRead(): Observable<Boolean> {
        return pairingModeCharacteristicWrapper.notifyValueRead()
    }

    /**
     * The ANC configuration travels as a whole AncConfigData object. The noise cancelling and
     * transparency levels are separate Int characteristics, each with its own wrapper.
     */
    fun readAncConfig() {
        ancConfigWrapper.readValue()
    }

    fun writeAncConfig(data: AncConfigData) {
        ancConfigWrapper.writeValue(data)
    }

    fun notifyAncConfigRead(): Observable<AncConfigData> {
        return ancConfigWrapper.notifyValueRead()
    }

    fun notifyAncConfigChanged(): Observable<AncConfigData> {
        return ancConfigWrapper.notifyValueChanged()
    }

    /**
     * For transparency, only a read Observable is exposed. Change events dispatched to
     * ancTransparencyValueWrapper have no accessor in this class.
     */
    fun readAncTransparencyValue() {
        ancTransparencyValueWrapper.readValue()
    }

    /**
     * No range check happens here; the Int goes to the wrapper as given.
     */
    fun writeAncTransparencyValue(data: Int) {
        ancTransparencyValueWrapper.writeValue(data)
    }

    fun notifyAncTransparencyValueRead(): Observable<Int> {
        return ancTransparencyValueWrapper.notifyValueRead()
    }

    /**
     * Targets ancConfigWrapper, the same wrapper behind readAncConfig and notifyAncConfigChanged,
     * despite the AncMode name.
     */
    fun registerAncModeNotification() {
        ancConfigWrapper.registerNotification(true)
    }

    fun registerAncTransparencyValueNotification() {
        ancTransparencyValueWrapper.registerNotification(true)
    }

    /**
     * Pairs with registerAncModeNotification and also acts on ancConfigWrapper.
     */
    fun unregisterAncModeNotification() {
        ancConfigWrapper.registerNotification(false)
    }

    fun unregisterAncTransparencyValueNotification() {
        ancTransparencyValueWrapper.registerNotification(false)
    }

    fun readAncNoiseCancellingValue() {
        ancNoiseCancellingValueWrapper.readValue()
    }

    /**
     * As with transparency, the Int is passed on as given with no clamping in this class.
     */
    fun writeAncNoiseCancellingValue(data: Int) {
        ancNoiseCancellingValueWrapper.writeValue(data)
    }

    fun notifyAncNoiseCancellingValueRead(): Observable<Int> {
        return ancNoiseCancellingValueWrapper.notifyValueRead()
    }

    fun notifyAncNoiseCancellingValueChanged(): Observable<Int> {
        return ancNoiseCancellingValueWrapper.notifyValueChanged()
    }

    fun registerAncNoiseCancellingValueNotification() {
        ancNoiseCancellingValueWrapper.registerNotification(true)
    }

    fun unregisterAncNoiseCancellingValueNotification() {
        ancNoiseCancellingValueWrapper.registerNotification(false)
    }

    /**
     * Speed mode offers read, write and both Observables, but this class has no method to register
     * its notification.
     */
    fun readSpeedMode() {
        speedModeCharacteristicWrapper.readValue()
    }

    fun writeSpeedMode(data: Boolean) {
        speedModeCharacteristicWrapper.writeValue(data)
    }

    fun notifySpeedModeChanged(): Observable<Boolean> {
        return speedModeCharacteristicWrapper.notifyValueChanged()
    }

    fun notifySpeedModeRead(): Observable<Boolean> {
        return speedModeCharacteristicWrapper.notifyValueRead()
    }
    
    fun registerABEventNotification() {
        abEventCharacteristicWrapper.registerNotification(true)
    }

    fun unregisterABEventNotification() {
        abEventCharacteristicWrapper.registerNotification(false)
    }

    fun readABConfig() {
        abConfigCharacteristicWrapper.readValue()
    }

    /**
     * Returns nothing. The device's resulting value is seen only through notifyABConfigRead or
     * notifyABConfigChanged.
     */
    fun writeABConfig(data: ABConfig) {
        abConfigCharacteristicWrapper.writeValue(data)
    }

    fun registerABConfigNotification() {
        abConfigCharacteristicWrapper.registerNotification(true)
    }

    fun unregisterABConfigNotification() {
        abConfigCharacteristicWrapper.registerNotification(false)
    }

    /**
     * Action button events have no read method here, so they are observed only through the event
     * wrapper's change Observable.
     */
    fun notifyABEvent(): Observable<ABEvent> {
        return abEventCharacteristicWrapper.notifyValueChanged()
    }

    fun notifyABConfigRead(): Observable<ABConfig> {
        return abConfigCharacteristicWrapper.notifyValueRead()
    }

    fun notifyABConfigChanged(): Observable<ABConfig> {
        return abConfigCharacteristicWrapper.notifyValueChanged()
    }

    /**
     * The three EQ characteristics are kept apart. EQUALIZER_SETTINGS carries EqSettingsData,
     * while the custom preset and the graphical equalizer both carry EQConfig through different
     * wrappers and UUIDs.
     */
    fun readEQSettings() {
        eqSettingsCharacteristicWrapper.readValue()
    }

    fun readEQCustomPreset() {
        eqCustomPresetCharacteristicWrapper.readValue()
    }

    /**
     * The whole EqSettingsData object is handed over unchanged; partial updates are not merged
     * here.
     */
    fun writeEQSettings(data: EqSettingsData) {
        eqSettingsCharacteristicWrapper.writeValue(data)
    }

    fun registerEQSettingsNotification() {
        eqSettingsCharacteristicWrapper.registerNotification(true)
    }

    fun unregisterEQSettingsNotification() {
        eqSettingsCharacteristicWrapper.registerNotification(false)
    }

    /**
     * Takes the same EQConfig type as writeEQConfig but sends it to the custom preset wrapper,
     * using plain writeValue rather than the extended variant.
     */
    fun writeEQCustomPreset(data: EQConfig) {
        eqCustomPresetCharacteristicWrapper.writeValue(data)
    }

    fun notifyEQSettingsRead(): Observable<EqSettingsData> {
        return eqSettingsCharacteristicWrapper.notifyValueRead()
    }

    fun notifyEQSettingsChanged(): Observable<EqSettingsData> {
        return eqSettingsCharacteristicWrapper.notifyValueChanged()
    }

    /**
     * The custom preset has a read Observable only; no change Observable or registration exists
     * for it in this class.
     */
    fun notifyEQCustomPresetRead(): Observable<EQConfig> {
        return eqCustomPresetCharacteristicWrapper.notifyValueRead()
    }

    /**
     * EQ here means the GRAPHICAL_EQUALIZER characteristic through eqCharacteristicWrapper, not
     * the settings or custom preset wrappers.
     */
    fun registerEQNotification() {
        eqCharacteristicWrapper.registerNotification(true)
    }

    fun unregisterEQNotification() {
        eqCharacteristicWrapper.registerNotification(false)
    }

    fun readEQConfig() {
        eqCharacteristicWrapper.readValue()
    }

    /**
     * The only write in this class that calls extendedWriteValue. The extended flag is passed
     * through unchanged, and its effect is decided inside the wrapper.
     */
    fun writeEQConfig(data: EQConfig, extended: Boolean) {
        eqCharacteristicWrapper.extendedWriteValue(data, extended)
    }

    fun notifyEQConfigRead(): Observable<EQConfig> {
        return eqCharacteristicWrapper.notifyValueRead()
    }

    fun notifyEQConfigChanged(): Observable<EQConfig> {
        return eqCharacteristicWrapper.notifyValueChanged()
    }

    fun registerAudioNowPlayingNotification() {
        nowPlayingInfoWrapper.registerNotification(true)
    }

    fun unregisterAudioNowPlayingNotification() {
        nowPlayingInfoWrapper.registerNotification(false)
    }

    /**
     * Now playing info has no write method here; it can only be read or observed.
     */
    fun readAudioNowPlaying() {
        nowPlayingInfoWrapper.readValue()
    }

    fun notifyAudioNowPlayingChanged(): Observable<AudioNowPlayingInfo> {
        return nowPlayingInfoWrapper.notifyValueChanged()
    }

    fun notifyAudioNowPlayingRead(): Observable<AudioNowPlayingInfo> {
        return nowPlayingInfoWrapper.notifyValueRead()
    }

    fun registerUISoundsNotification() {
        uiSoundsWrapper.registerNotification(true)
    }

    fun unregisterUISoundsNotification() {
        uiSoundsWrapper.registerNotification(false)
    }

    fun readUISounds() {
        uiSoundsWrapper.readValue()
    }

    /**
     * UISoundsData is handed to the wrapper as a whole object.
     */
    fun writeUISounds(data: UISoundsData) {
        uiSoundsWrapper.writeValue(data)
    }

    fun notifyUISoundsChanged(): Observable<UISoundsData> {
        return uiSoundsWrapper.notifyValueChanged()
    }

    fun notifyUISoundsRead(): Observable<UISoundsData> {
        return uiSoundsWrapper.notifyValueRead()
    }

    fun registerAudioControlNotification() {
        audioControlWrapper.registerNotification(true)
    }

    fun unregisterAudioControlNotification() {
        audioControlWrapper.registerNotification(false)
    }

    fun readAudioControl() {
        audioControlWrapper.readValue()
    }

    /**
     * The same AudioControlCommand type is used for writes and for both Observables.
     */
    fun writeAudioControl(command: AudioControlCommand) {
        audioControlWrapper.writeValue(command)
    }

    fun notifyAudioControlChanged(): Observable<AudioControlCommand> {
        return audioControlWrapper.notifyValueChanged()
    }

    fun notifyAudioControlRead(): Observable<AudioControlCommand> {
        return audioControlWrapper.notifyValueRead()
    }

    /**
     * Write-only. There is no read, registration or Observable for rename, which matches the
     * absence of a RENAME branch in both callbacks.
     */
    fun writeRename(newName: String) {
        renameWrapper.writeValue(newName)
    }

    /**
     * Auto power off has registration, read, write and both Observables, but no unregister method
     * in this class.
     */
    fun registerAutoPowerOffNotification() {
        autoPowerOffWrapper.registerNotification(true)
    }

    fun readAutoPowerOff() {
        autoPowerOffWrapper.readValue()
    }

    /**
     * The UShort type limits the value to 0..65535 before it reaches the wrapper.
     */
    fun writeAutoPowerOff(time: UShort) {
        autoPowerOffWrapper.writeValue(time)
    }

    fun notifyAutoPowerOffChanged(): Observable<UShort> {
        return autoPowerOffWrapper.notifyValueChanged()
    }

    fun notifyAutoPowerOffRead(): Observable<UShort> {
        return autoPowerOffWrapper.notifyValueRead()
    }

    // Subscribes to touch lock notifications; enabled is not used
    fun registerTouchLockNotification(enabled: Boolean) {
        touchLockWrapper.registerNotification(true)
    }

    /**
     * Passes false directly and takes no argument, unlike its register counterpart.
     */
    fun unregisterTouchLockNotification() {
        touchLockWrapper.registerNotification(false)
    }

    fun readTouchLock() {
        touchLockWrapper.readValue()
    }

    /**
     * The Boolean goes to the wrapper as given. The device's value is seen through the touch lock
     * Observables.
     */
    fun writeTouchLock(enabled: Boolean) {
        touchLockWrapper.writeValue(enabled)
    }

    fun notifyTouchLockChanged(): Observable<Boolean> {
        return touchLockWrapper.notifyValueChanged()
    }

    fun notifyTouchLockRead(): Observable<Boolean> {
        return touchLockWrapper.notifyValueRead()
    }

    fun readSoldaNo() {
        soldaNoCharacteristicWrapper.readValue()
    }

    /**
     * Room placement is read and written through one wrapper. Its read result arrives on
     * notifySoldaNoRead.
     */
    fun writeSoldaNo(soldaNo: SoldaNo) {
        soldaNoCharacteristicWrapper.writeValue(soldaNo)
    }

    /**
     * No change Observable or registration exists for SoldaNo in this class, so change events
     * dispatched to its wrapper are not surfaced here.
     */
    fun notifySoldaNoRead(): Observable<SoldaNo> {
        return soldaNoCharacteristicWrapper.notifyValueRead()
    }

    /**
     * Night mode has the full set of methods: register, unregister, read, write, and both
     * Observables.
     */
    fun registerNightModeNotification() {
        nightModeCharacteristicWrapper.registerNotification(true)
    }

    fun unregisterNightModeNotification() {
        nightModeCharacteristicWrapper.registerNotification(false)
    }

    fun readNightMode() {
        nightModeCharacteristicWrapper.readValue()
    }

    fun writeNightMode(data: Boolean) {
        nightModeCharacteristicWrapper.writeValue(data)
    }

    fun notifyNightModeRead(): Observable<Boolean> {
        return nightModeCharacteristicWrapper.notifyValueRead()
    }

    fun notifyNightModeChanged(): Observable<Boolean> {
        return nightModeCharacteristicWrapper.notifyValueChanged()
    }

    /**
     * Audio source also has the full set, with the AudioSource type used for writes and for both
     * Observables.
     */
    fun registerAudioSourceNotification() {
        audioSourceCharacteristicWrapper.registerNotification(true)
    }

    fun unregisterAudioSourceNotification() {
        audioSourceCharacteristicWrapper.registerNotification(false)
    }

    fun readAudioSource() {
        audioSourceCharacteristicWrapper.readValue()
    }

    fun writeAudioSource(audioSource: AudioSource) {
        audioSourceCharacteristicWrapper.writeValue(audioSource)
    }

    fun notifyAudioSourceRead(): Observable<AudioSource> {
        return audioSourceCharacteristicWrapper.notifyValueRead()
    }

    fun notifyAudioSourceChanged(): Observable<AudioSource> {
        return audioSourceCharacteristicWrapper.notifyValueChanged()
    }

    /**
     * Eco charging exposes only read, write and a read Observable. Its change events reach the
     * wrapper through onCharacteristicChanged but have no accessor here.
     */
    fun readEcoCharging() {
        ecoChargingCharacteristicWrapper.readValue()
    }

    fun writeEcoCharging(data: Boolean) {
        ecoChargingCharacteristicWrapper.writeValue(data)
    }

    fun notifyEcoChargingRead(): Observable<Boolean> {
        return ecoChargingCharacteristicWrapper.notifyValueRead()
    }

    /**
     * Volume level is an Int with the full set of methods; no clamping or scaling happens in this
     * class.
     */
    fun readVolumeLevel() {
        volumeCharacteristicWrapper.readValue()
    }

    fun writeVolumeLevel(data: Int) {
        volumeCharacteristicWrapper.writeValue(data)
    }

    fun notifyVolumeLevelRead(): Observable<Int> {
        return volumeCharacteristicWrapper.notifyValueRead()
    }

    /**
     * Updates appear here only for events that onCharacteristicChanged routes to the VOLUME
     * branch.
     */
    fun notifyVolumeLevelChanged(): Observable<Int> {
        return volumeCharacteristicWrapper.notifyValueChanged()
    }

    fun registerVolumeLevelNotification() {
        volumeCharacteristicWrapper.registerNotification(true)
    }

    /**
     * Passes false to the same wrapper that registerVolumeLevelNotification enables.
     */
    fun unregisterVolumeLevelNotification() {
        volumeCharacteristicWrapper.registerNotification(false)
    }
}
