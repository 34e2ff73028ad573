package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfig
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

/**
 * Same shape as AudioFeatureConfigCharacteristic, but for input settings under its own feature
 * flag.
 */
class AudioInputFeatureConfigCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<AudioInputFeatureConfig>(
    feature = Feature.AUDIO_INPUT_FEATURE_CONFIG,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.outputs.audioInputFeatureConfigData.asFlow()

    /**
     * Hands the whole AudioInputFeatureConfig to the controller. Any change is seen only through
     * observeValue.
     */
    fun setAudioInputFeatureConfig(data: AudioInputFeatureConfig) {
        controller.inputs.setAudioInputFeatureConfig(data)
    }

    override fun refresh() {
        controller.inputs.refreshAudioInputFeatureConfig()
    }
}
