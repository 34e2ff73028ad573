/*
 * Holds the string and drawable resource ids shown on the Spotify Tap settings screen.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.spotify

data class SpotifyTapConfig(
    val descriptionId: Int = 0,
    val item1DescriptionId: Int = 0,
    val item2DescriptionId: Int = 0,
    val gestureIconId: Int = 0
)
