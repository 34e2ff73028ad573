package com.bramevel.marshallbt.viewmodels.devicesettings

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.player.sources.SongInfo

/**
 * Each field may be null on its own, so a source can be known without songInfo.
 */
data class PlayerInformation(
    val source: BaseDevice.SourceType?,    // indicate current playing source
    val isPlaying: Boolean?,               // is the player is playing (null means it is unknown/not set)
    val songInfo: SongInfo?                // Information about the song
)
