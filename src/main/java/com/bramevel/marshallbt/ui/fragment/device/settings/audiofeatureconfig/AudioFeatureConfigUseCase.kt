/*
 * Turns the audio feature characteristic into a flow of states: a default placeholder first, then,
 * if the characteristic is enabled, each read value paired with a callback that writes edits back.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig

import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfigData as AudioFeatureConfig
import com.bramevel.marshallbt.repository.characteristic.AudioFeatureConfigCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class AudioFeatureConfigUseCase(
    private val audioFeatureConfigRepo: AudioFeatureConfigCharacteristic,
) {
    operator fun invoke(): Flow<AudioFeatureConfigState> = flow<AudioFeatureConfigState> {
        // Emitted first, so collectors get a state even when the characteristic is disabled and
        // the flow then completes.
        emit(AudioFeatureConfigState(data = AudioFeatureConfig()))

        if (audioFeatureConfigRepo.isEnabled()) {
            emitAll(audioFeatureConfigRepo.read().map { AudioFeatureConfigState(data = it, onUpdate = { state: AudioFeatureConfig -> save(state) }, enabled = false) })
        }
    }

    private fun save(audioFeatureConfig: AudioFeatureConfig) {
        audioFeatureConfigRepo.setAudioFeatureConfig(audioFeatureConfig)
    }
}
