/*
 * Pairs the audio input feature configuration with Feature.AUDIO_INPUT_FEATURE_CONFIG and routes
 * reads, writes and refresh requests through the shared DeviceState controller. Values are read
 * from its status side, while writes and refreshes go through its commands side.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class AudioInputFeatureConfigCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<AudioInputFeatureConfigData>(
    feature = Feature.AUDIO_INPUT_FEATURE_CONFIG,
    controller = baseDeviceStateController,
) {

    /**
     * asFlow gives a cold Flow, so each collector subscribes to the status stream on its own.
     */
    override fun observeValue() = controller.status.observeAudioInputFeatureConfig().asFlow()

    /**
     * Hands the whole AudioInputFeatureConfigData to the controller. Any change is seen only through
     * observeValue.
     */
    fun setAudioInputFeatureConfig(data: AudioInputFeatureConfigData) {
        controller.commands.setAudioInputFeatureConfig(data)
    }

    override fun refresh() {
        controller.commands.requestAudioInputFeatureConfig()
    }
}
