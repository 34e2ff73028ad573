/*
 * Wraps the device's audio feature configuration under Feature.AUDIO_FEATURE_CONFIG. observeValue
 * adapts the controller's Rx stream to a Flow, setAudioFeatureConfig sends new data, and refresh
 * asks the device to report the current value again.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfigData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

/**
 * Reads and writes use the whole AudioFeatureConfigData object, never single fields.
 */
class AudioFeatureConfigCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<AudioFeatureConfigData>(
    feature = Feature.AUDIO_FEATURE_CONFIG,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeAudioFeatureConfig().asFlow()

    fun setAudioFeatureConfig(data: AudioFeatureConfigData) {
        controller.commands.setAudioFeatureConfig(data)
    }

    override fun refresh() {
        // Returns nothing; any reply reaches callers only through observeValue's flow.
        controller.commands.requestAudioFeatureConfig()
    }
}
