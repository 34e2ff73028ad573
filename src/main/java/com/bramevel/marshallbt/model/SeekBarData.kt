package com.bramevel.marshallbt.model

import android.widget.SeekBar

/**
 * Used to store data describing SeekBar state.
 */
data class SeekBarData(
    val seekBar: SeekBar,
    val value: Int,
    val fromUser: Boolean
)
