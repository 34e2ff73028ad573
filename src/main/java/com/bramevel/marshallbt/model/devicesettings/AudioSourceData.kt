/*
 * Holds the selected audio source and the sources a device supports, both converted from the
 * connection layer's AudioSourceState into app SourceType values through AudioSourceMapper.
 */
package com.bramevel.marshallbt.model.devicesettings

import app.audiosource.AudioSourceMapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioSourceState
import com.bramevel.marshallbt.model.device.BaseDevice.SourceType

data class AudioSourceData(
    val selectedSource: SourceType,
    val availableSources: List<SourceType> = emptyList()
) {
    companion object {
        fun fromConnectionConfig(value: AudioSourceState) = AudioSourceData(
            selectedSource = AudioSourceMapper.toDeviceSourceType(value.currentSource),
            availableSources = mutableListOf<SourceType>().apply {
                // Each supported source is mapped in its original order, and an empty supported
                // list gives an empty availableSources.
                value.supportedAudioSources.forEach { add(AudioSourceMapper.toDeviceSourceType(it)) }
            }
        )
    }
}
