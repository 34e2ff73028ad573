/*
 * Holds the home-screen media player's display data and click handler, with defaults for an empty,
 * idle player, and passes its supported and loading flags to BooleanFlags.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.BooleanFlags
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication
import com.bramevel.marshallbt.utils.audiosource.AudioSource2

data class MediaPlayerState(
    val artist: String = "",
    val title: String = "",
    val mediaControlState: MediaControlState = MediaControlState.NO_MEDIA,
    val sourceIndicator: SourceIndication = SourceIndication.IconIndication(R.drawable.ic_player_source_location),
    val sourceLabel: AudioSource2 = AudioSource2.NoSource,
    val isNightModeOn: Boolean = false,
    val onMediaControlClicked: () -> Unit = {},
    val isSupported: Boolean = true,
    val isLoading: Boolean = false,
) : BooleanFlags(isSupported, isLoading) {

    // A body property, so it is left out of equals and hashCode. It is false if either title or
    // artist is empty.
    val hasMetadata: Boolean = title.isNotEmpty() && artist.isNotEmpty()
}
