package com.bramevel.marshallbt.ui.devicesettings.tabbedViews.anc

import android.widget.SeekBar

/**
 * Simplified [SeekBar.OnSeekBarChangeListener] class with empty method body
 * for touch operations
 */
abstract class SimplifiedSeekBarChangeListener: SeekBar.OnSeekBarChangeListener {

    /**
     * Both touch callbacks are empty, so subclasses only need to implement onProgressChanged.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

}
