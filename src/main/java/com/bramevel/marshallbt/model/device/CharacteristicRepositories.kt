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
import com.bramevel.marshallbt.repository.characteristic.ToneControlRepository
import com.bramevel.marshallbt.repository.characteristic.TouchLockRepository
import com.bramevel.marshallbt.repository.characteristic.TwoBandEqRepository
import com.bramevel.marshallbt.repository.characteristic.UsbConfigRepository
import com.bramevel.marshallbt.repository.characteristic.VolumeCharacteristic
import com.bramevel.marshallbt.repository.characteristic.VolumeLimitCharacteristic

/**
 * Holds one handler per device characteristic. All are built eagerly, in declaration order, when
 * this object is constructed, and each is bound to the same baseDeviceStateController. Every
 * instance builds its own set, so two instances never share a handler.
 */
class CharacteristicRepositories(
    baseDeviceStateController: DeviceState,
) {
    /**
     * Property names do not follow the type they hold. For example, batteryRepository is an
     * AudioFeatureConfigCharacteristic and volumeRepository is an EqStepChangeCharacteristic.
     * Choose a property by its type. Keep existing names when adding one, because callers reach
     * these public vals by name.
     */
    val touchControlsRepository = SpeakerInfoRepository(baseDeviceStateController)
    val batteryRepository2 = BatteryCharacteristic(baseDeviceStateController)
    val connectionRepository2 = BatteryLevelStatusCharacteristic(baseDeviceStateController)
    val deviceInfoRepository2 = AncModeCharacteristic(baseDeviceStateController)
    val touchControlsRepository2 = AncCancellingCharacteristic(baseDeviceStateController)
    val wearRepository = AncTransparencyRepository(baseDeviceStateController)

    /**
     * The same holds here: callHandlingRepository is an EqCustomSettingCharacteristic and
     * ledRepository is a TouchLockRepository.
     */
    val volumeRepository = EqStepChangeCharacteristic(baseDeviceStateController)
    val callHandlingRepository = EqCustomSettingCharacteristic(baseDeviceStateController)
    val chargingRepository = EcoChargingCharacteristic(baseDeviceStateController)
    val batteryLevelRepository = BatteryPreservationCharacteristic(baseDeviceStateController)
    val actionButtonRepository = SoundsAndPromptsCharacteristic(baseDeviceStateController)
    val equalizerRepository = SoundNotificationRepository(baseDeviceStateController)
    val soundModeRepository = AutoPlayPauseCharacteristic(baseDeviceStateController)
    val promptRepository = ToneControlRepository(baseDeviceStateController)
    val playbackControlRepository = TwoBandEqRepository(baseDeviceStateController)
    val spatialAudioRepository = SoldaNoCharacteristic(baseDeviceStateController)
    val ledRepository = TouchLockRepository(baseDeviceStateController)
    val productInfoRepository = EarbudsActionButtonCharacteristic(baseDeviceStateController)
    val firmwareRepository = HeadphonesActionButtonCharacteristic(baseDeviceStateController)
    val languageRepository = ActionButtonRepository(baseDeviceStateController)
    val nameRepository = NightModeCharacteristic(baseDeviceStateController)
    val deviceInfoRepository = AudioSourceCharacteristic(baseDeviceStateController)
    val powerRepository = PlayControlCharacteristic(baseDeviceStateController)
    val pairingRepository = SongInfoRepository(baseDeviceStateController)
    val audioPlaybackRepository = AutoOffTimerCharacteristic(baseDeviceStateController)
    val soundPresetRepository = BtConnectionControlCharacteristic(baseDeviceStateController)
    val touchpadRepository = BtConnectionControlErrorCharacteristic(baseDeviceStateController)
    val autoOffRepository = MivoroRepository(baseDeviceStateController)
    val extendedInfoRepository = DynamicAudioCharacteristic(baseDeviceStateController)

    val broadcastScannerRepository = BroadcastScannerRepository(baseDeviceStateController)
    /**
     * This is the only member built without baseDeviceStateController, so it cannot reach device
     * state through that controller.
     */
    val configRepository = BroadcastUriChannel()
    val broadcastSenderRepository = BroadcastSenderRepository(baseDeviceStateController)

    /**
     * Here too, sleepRepository is a VolumeCharacteristic and sensorRepository is a
     * VolumeLimitCharacteristic. The names say nothing about the characteristic.
     */
    val sleepRepository = VolumeCharacteristic(baseDeviceStateController)
    val sensorRepository = VolumeLimitCharacteristic(baseDeviceStateController)
    val reverbRepository = UsbConfigRepository(baseDeviceStateController)
    val channelRepository = RenmeZoConfigCharacteristic(baseDeviceStateController)
    val latencyRepository = LedIntensityCharacteristic(baseDeviceStateController)
    val batteryRepository = AudioFeatureConfigCharacteristic(baseDeviceStateController)
    val connectionRepository = AudioInputFeatureConfigCharacteristic(baseDeviceStateController)
}
