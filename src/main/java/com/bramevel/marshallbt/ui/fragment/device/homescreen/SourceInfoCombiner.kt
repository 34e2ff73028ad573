package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.AudioSourceData
import com.bramevel.marshallbt.ui.fragment.device.player.SourceInfo
import com.bramevel.marshallbt.utils.audiosource.AudioSource2

internal class SourceInfoCombiner {
    /**
     * Of source, only selectedSource is kept; the label always comes from audioSource.
     */
    suspend operator fun invoke(
        source: AudioSourceData,
        audioSource: AudioSource2,
    ): SourceInfo {
        return SourceInfo(source.selectedSource, audioSource)
    }
}
