/*
 * Builds, at construction, one object per device characteristic or feature and exposes each as a
 * public val, so one holder gives callers every per-device repository. All of them except
 * BroadcastUriChannel receive the DeviceState passed in, so they share that single controller
 * instance. BroadcastUriChannel is built with no arguments. Kotlin runs these property
 * initializers top to bottom while the constructor runs, so every object exists once the holder
 * does and none is created lazily. The supported-features repository alone is private and reached
 * through a method.
 */
package com.bramevel.marshallbt.model.device

import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.characteristic.ActionButtonRepository
import com.bramevel.marshallbt.repository.characteristic.AncCancellingCharacteristic
import com.bramevel.marshallbt.repository.characteristic.AncModeCharacteristic
import com.bramevel.marshallbt.repository.characteristic.AncTransparencyRepository
import com.bramevel.marshallbt.repository.characteristic.AudioFeatureConfigCharacteristic
import com.bramevel.marshallbt.repository.characteristic.AudioInputFeatureConfigCharacteristic
import com.bramevel.marshallbt.repository.characteristic.AudioSourceCharacteristic
import com.bramevel.marshallbt.repository.characteristic.AutoOffTimerCharacteristic
import com.bramevel.marshallbt.repository.characteristic.AutoPlayPauseCharacteristic
import com.bramevel.marshallbt.repository.characteristic.BatteryCharacteristic
import com.bramevel.marshallbt.repository.characteristic.BatteryLevelStatusCharacteristic
import com.bramevel.marshallbt.repository.characteristic.BatteryPreservationCharacteristic
import com.bramevel.marshallbt.repository.characteristic.BroadcastScannerRepository
import com.bramevel.marshallbt.repository.characteristic.BroadcastSenderRepository
import com.bramevel.marshallbt.repository.characteristic.BroadcastUriChannel
import com.bramevel.marshallbt.repository.characteristic.BtConnectionControlCharacteristic
import com.bramevel.marshallbt.repository.characteristic.BtConnectionControlErrorCharacteristic
import com.bramevel.marshallbt.repository.characteristic.DynamicAudioCharacteristic
import com.bramevel.marshallbt.repository.characteristic.EarbudsActionButtonCharacteristic
import com.bramevel.marshallbt.repository.characteristic.EcoChargingCharacteristic
import com.bramevel.marshallbt.repository.characteristic.EqCustomSettingCharacteristic
import com.bramevel.marshallbt.repository.characteristic.EqStepChangeCharacteristic
import com.bramevel.marshallbt.repository.characteristic.HeadphonesActionButtonCharacteristic
import com.bramevel.marshallbt.repository.characteristic.RenmeZoConfigCharacteristic
import com.bramevel.marshallbt.repository.characteristic.LedIntensityCharacteristic
import com.bramevel.marshallbt.repository.characteristic.NightModeCharacteristic
import com.bramevel.marshallbt.repository.characteristic.PlayControlCharacteristic
import com.bramevel.marshallbt.repository.characteristic.SoldaNoCharacteristic
import com.bramevel.marshallbt.repository.characteristic.SongInfoRepository
import com.bramevel.marshallbt.repository.characteristic.SoundNotificationRepository
import com.bramevel.marshallbt.repository.characteristic.SoundsAndPromptsCharacteristic
import com.bramevel.marshallbt.repository.characteristic.MivoroRepository
import com.bramevel.marshallbt.repository.characteristic.SpeakerInfoRepository
import com.bramevel.marshallbt.repository.characteristic.SupportedFeaturesRepository
import com.bramevel.marshallbt.repository.characteristic.ToneControlRepository
import com.bramevel.marshallbt.repository.characteristic.TouchLockRepository
import com.bramevel.marshallbt.repository.characteristic.TwoBandEqRepository
import com.bramevel.marshallbt.repository.characteristic.UsbConfigRepository
import com.bramevel.marshallbt.repository.characteristic.VolumeCharacteristic
import com.bramevel.marshallbt.repository.characteristic.VolumeLimitCharacteristic

/**
 * Each construction makes a fresh set of repositories. Building a second holder over the same
 * DeviceState yields a second, separate set of objects that all share that controller, rather than
 * reusing these.
 */
class CharacteristicRepositories(
    baseDeviceStateController: DeviceState,
) {
    /**
     * Each property is named as its callers reach it. Keep existing names when adding one,
     * because callers reach these public vals by name.
     */
    val deviceName = SpeakerInfoRepository(baseDeviceStateController)
    /**
     * Battery state is held by two objects: BatteryCharacteristic here and
     * BatteryLevelStatusCharacteristic on the next line, both over the same DeviceState.
     */
    val batteryReader = BatteryCharacteristic(baseDeviceStateController)
    val batteryLevelStatusReader = BatteryLevelStatusCharacteristic(baseDeviceStateController)
    /**
     * Mode, cancelling and transparency each get their own ANC object below, all over the shared
     * DeviceState.
     */
    val ancModeCharacteristic = AncModeCharacteristic(baseDeviceStateController)
    val ancCancellingCharacteristic = AncCancellingCharacteristic(baseDeviceStateController)
    val ancTransparencyRepository = AncTransparencyRepository(baseDeviceStateController)

    /**
     * eqExtendedData holds EqStepChangeCharacteristic, while eqData on the next line holds
     * EqCustomSettingCharacteristic. Check the type, not the name, when choosing between them.
     */
    val eqExtendedData = EqStepChangeCharacteristic(baseDeviceStateController)
    val eqData = EqCustomSettingCharacteristic(baseDeviceStateController)
    val ecoCharging = EcoChargingCharacteristic(baseDeviceStateController)
    val batteryPreservationRepo = BatteryPreservationCharacteristic(baseDeviceStateController)
    /**
     * interactionSounds holds SoundsAndPromptsCharacteristic, and soundSettings on the next line
     * holds a separate SoundNotificationRepository instance.
     */
    val interactionSounds = SoundsAndPromptsCharacteristic(baseDeviceStateController)
    val soundSettings = SoundNotificationRepository(baseDeviceStateController)
    val autoPlayPause = AutoPlayPauseCharacteristic(baseDeviceStateController)
    val toneControlPreset = ToneControlRepository(baseDeviceStateController)
    val twoBandEq = TwoBandEqRepository(baseDeviceStateController)
    val soldaNoEq = SoldaNoCharacteristic(baseDeviceStateController)
    val touchLock = TouchLockRepository(baseDeviceStateController)
    /**
     * The earbuds and headphones button objects and ActionButtonRepository are three distinct
     * instances, reached as abConfiguration, mButtonConfig and mButtonAction.
     */
    val abConfiguration = EarbudsActionButtonCharacteristic(baseDeviceStateController)
    val mButtonConfig = HeadphonesActionButtonCharacteristic(baseDeviceStateController)
    val mButtonAction = ActionButtonRepository(baseDeviceStateController)
    /**
     * The name differs from the type: this val holds a NightModeCharacteristic.
     */
    val mediaInfoAvailableCharacteristic = NightModeCharacteristic(baseDeviceStateController)
    val audioSourceCharacteristic = AudioSourceCharacteristic(baseDeviceStateController)
    val playControlCharacteristic = PlayControlCharacteristic(baseDeviceStateController)
    /**
     * The name differs from the type: this val holds a SongInfoRepository, separate from
     * playControlCharacteristic above.
     */
    val controlCharacteristic = SongInfoRepository(baseDeviceStateController)
    val autoOffTimer = AutoOffTimerCharacteristic(baseDeviceStateController)
    val btConnectionControlCharacteristic = BtConnectionControlCharacteristic(baseDeviceStateController)
    val btConnectionControlErrorCharacteristic = BtConnectionControlErrorCharacteristic(baseDeviceStateController)
    val mivoroRepo = MivoroRepository(baseDeviceStateController)
    val dynamicAudioCharacteristic = DynamicAudioCharacteristic(baseDeviceStateController)

    val broadcastScanner = BroadcastScannerRepository(baseDeviceStateController)
    /**
     * The only member built without the DeviceState, so it is not tied to the shared controller as
     * the broadcast repositories around it are.
     */
    val broadcastUriChannel = BroadcastUriChannel()
    val broadcastSender = BroadcastSenderRepository(baseDeviceStateController)

    val volumeCharacteristic = VolumeCharacteristic(baseDeviceStateController)
    /**
     * The name differs from the type: this val holds a VolumeLimitCharacteristic.
     */
    val levelCharacteristic = VolumeLimitCharacteristic(baseDeviceStateController)
    val usbcConfig = UsbConfigRepository(baseDeviceStateController)
    val renmeZoConfig = RenmeZoConfigCharacteristic(baseDeviceStateController)
    val ledIntensityRepository = LedIntensityCharacteristic(baseDeviceStateController)
    val audioFeatureConfigSource = AudioFeatureConfigCharacteristic(baseDeviceStateController)
    val audioInputFeatureConfig = AudioInputFeatureConfigCharacteristic(baseDeviceStateController)

    /**
     * Private, so outside code reaches it only through supportedFeatures() below, which returns
     * this same instance on every call.
     */
    private val supportedFeatures = SupportedFeaturesRepository(baseDeviceStateController)

    /**
     * Kotlin allows a property and a function to share this name. The call returns the private
     * field.
     */
    fun supportedFeatures() = supportedFeatures
}
