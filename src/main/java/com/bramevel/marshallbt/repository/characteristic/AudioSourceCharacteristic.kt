/*
 * Tracks which audio source the device uses under Feature.AUDIO_SOURCE. Reads yield
 * AudioSourceData, but writes take only a BaseDevice.SourceType, so callers choose a source rather
 * than submit full source data.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class AudioSourceCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<AudioSourceData>(
    feature = Feature.AUDIO_SOURCE,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeAudioSource().asFlow()

    fun setAudioSource(data: BaseDevice.SourceType) {
        controller.commands.setAudioSource(data)
    }

    /**
     * Re-requests the current source; the answer arrives on observeValue.
     */
    override fun refresh() {
        controller.commands.requestAudioSource()
    }
}
