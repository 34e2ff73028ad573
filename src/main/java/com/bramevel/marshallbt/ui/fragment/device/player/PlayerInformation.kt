package com.bramevel.marshallbt.ui.fragment.device.player

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.audiosource.AudioSource2
import media.AudioMetadata

/**
 * Compound object to encapsulate information associated with the current source.
 *
 * @property sourceLabel Media source label.
 * @property sourceType Type of the source that module is currently using.
 * @property isPlaying True if playback is active, false otherwise.
 * @property songInfo Object containing information associated with the currently played source.
 */
internal data class PlayerInformation(
    val sourceLabel: AudioSource2,
    val sourceType: BaseDevice.SourceType?,
    val isPlaying: Boolean?,
    val songInfo: AudioMetadata?
) {
    /**
     * Unlike ActiveState, isPlaying and songInfo may be null here.
     */
    override fun toString(): String {
        val labelText = sourceLabel.label
        // The label is quoted so that an empty or padded label still shows its bounds.
        return "PlayerInformation(source=$sourceType, isPlaying=$isPlaying, songInfo=$songInfo, label: \"$labelText\"))"
    }
}
