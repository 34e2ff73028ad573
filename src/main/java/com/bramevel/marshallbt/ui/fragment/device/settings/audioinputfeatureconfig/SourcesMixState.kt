/*
 * Represents the sources mix screen as either loading, disconnected, or connected with an image,
 * audio input config state and device name.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig

import com.bramevel.marshallbt.repository.image.ImageSource

sealed class SourcesMixState {
    data class Connected(
        val imageResource: ImageSource,
        val audioInputFeatureConfigState: AudioInputFeatureConfigState,
        val deviceName: String
    ) : SourcesMixState()

    object Loading : SourcesMixState()

    object Disconnected : SourcesMixState()
}
