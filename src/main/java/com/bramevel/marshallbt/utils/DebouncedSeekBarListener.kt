package com.bramevel.marshallbt.utils

import android.os.Handler
import android.os.Looper
import android.widget.SeekBar

/**
 * A seek bar listener that reports a progress change only once the bar has rested for
 * [delayMillis]: each change cancels the one still waiting, so a drag reports its last value.
 */
abstract class DebouncedSeekBarListener @JvmOverloads constructor(
    private val delayMillis: Long = 300L
) : SeekBar.OnSeekBarChangeListener {

    private val handler = Handler(Looper.getMainLooper())

    abstract fun onSeekBarDebounced(seekBar: SeekBar, progress: Int, fromUser: Boolean)

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ onSeekBarDebounced(seekBar, progress, fromUser) }, delayMillis)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
