/*
 * Provides song metadata as a flow that can only be read, since there is no setter. read asks the
 * device for song info only when the feature is supported and no value is cached.
 */
package com.bramevel.marshallbt.repository.characteristic

import media.AudioMetadata
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class SongInfoRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<AudioMetadata>(Feature.SONG_INFO, controller = baseDeviceStateController) {

    override fun observeValue() = controller.status.observeAudioMetadata().asFlow()

    override fun refresh() {
        controller.commands.requestSongInfo()
    }
}
