package com.bramevel.marshallbt.model.device.state

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The tone the phone plays while a device lights up: its audio stream, volume and tone type.
 */
data class ToneGeneratorSetup(
    val streamType: Int = AudioManager.STREAM_MUSIC,
    val volume: Int = ToneGenerator.MAX_VOLUME,
    val toneType: Int = ToneGenerator.TONE_PROP_BEEP
)
