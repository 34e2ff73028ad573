/*
 * Builds a flow of UI states from the characteristic repository: a placeholder with default data
 * comes first, then each value read, wrapped with a callback that writes edits back.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig

import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData as AudioInputFeatureConfig
import com.bramevel.marshallbt.repository.characteristic.AudioInputFeatureConfigCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class AudioInputFeatureConfigUseCase(private val audioFeatureConfigRepo: AudioInputFeatureConfigCharacteristic) {

    // Emits a default state first, then the repository's values when the feature is available.
    operator fun invoke(): Flow<AudioInputFeatureConfigState> =
        flow {
            emit(AudioInputFeatureConfigState(data = AudioInputFeatureConfig(), enabled = false))
            // If isEnabled() returns false, the flow completes after the placeholder, so
            // collectors see only default data.
            if (audioFeatureConfigRepo.isEnabled()) {
                emitAll(
                    audioFeatureConfigRepo.read().map {
                        // Each mapped state's onUpdate forwards the edited config to
                        // writeSettings, which passes it to the repository.
                        AudioInputFeatureConfigState(
                            data = it,
                            onUpdate = { state -> writeSettings(state) },
                            enabled = false
                        )
                    }
                )
            }
        }

    private fun writeSettings(settings: AudioInputFeatureConfig) {
        audioFeatureConfigRepo.setAudioInputFeatureConfig(settings)
    }
}
