/*
 * Turns a device source type into a PlayerAudioSourceResources pair of drawable ID and label. A
 * when over the type picks a fixed drawable and a string resource ID, then resolves that ID
 * against the context's resources to get the label.
 */
package com.bramevel.marshallbt.model.devicesettings

import android.content.Context
import com.sydalio.android.Sydalio
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice

private const val PLAYER_AUDIO_SOURCE_BLUETOOTH = R.string.player_audio_source_bluetooth
private const val PLAYER_AUDIO_SOURCE_AUX = R.string.player_audio_source_aux
private const val PLAYER_AUDIO_SOURCE_RCA = R.string.player_audio_source_rca
private const val PLAYER_AUDIO_SOURCE_HDMI = R.string.player_audio_source_hdmi

/**
 * Maps a source type to its icon and label, with labels looked up through Sydalio from the app
 * resources.
 */
fun getPlayerAudioSourceResources(
    context: Context,
    type: BaseDevice.SourceType
): PlayerAudioSourceResources {
    // The resources are fetched once and used by whichever branch matches.
    val audioSources = context.resources
    return when (type) {
        BaseDevice.SourceType.BLUETOOTH -> PlayerAudioSourceResources(
            R.drawable.bluetooth_small,
            Sydalio.getStringNoDefaultValue(audioSources, PLAYER_AUDIO_SOURCE_BLUETOOTH)
        )
        BaseDevice.SourceType.AUX -> PlayerAudioSourceResources(
            R.drawable.aux_small,
            Sydalio.getStringNoDefaultValue(audioSources, PLAYER_AUDIO_SOURCE_AUX)
        )
        BaseDevice.SourceType.RCA -> PlayerAudioSourceResources(
            R.drawable.rca_small,
            Sydalio.getStringNoDefaultValue(audioSources, PLAYER_AUDIO_SOURCE_RCA)
        )
        // HDMI gets a label but no drawable, so imageId is 0, the same as in the fallback branch
        // for any other type.
        BaseDevice.SourceType.HDMI -> PlayerAudioSourceResources(
            0,
            Sydalio.getStringNoDefaultValue(audioSources, PLAYER_AUDIO_SOURCE_HDMI)
        )
        else -> PlayerAudioSourceResources(0, "")
    }
}
