/*
 * Player state for a playing or paused source: adds the playback flag and song metadata to the
 * source fields that PlayerState requires.
 */
package com.bramevel.marshallbt.ui.fragment.device.player

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.audiosource.AudioSource2
import media.AudioMetadata

data class ActiveState(
    val isPlaying: Boolean,
    val songInfo: AudioMetadata,
    override val sourceLabel: AudioSource2,
    override val sourceIndication: SourceIndication,
    override val sourceType: BaseDevice.SourceType?
) : PlayerState() {
    override fun toString(): String {
        // Extends the base description, which reports the source indication.
        return "Active; ${super.toString()}, song info = $songInfo, playback state = $isPlaying"
    }
}
