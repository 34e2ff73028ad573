/*
 * Shows and edits the noise cancelling level. setupViews sets a fixed subtitle and a seek bar
 * listener, then an observer keeps the text and the bar in step with the device's cancelling
 * value. Unlike the monitor and off tabs, the subtitle here does not depend on the supported
 * modes.
 */
package com.bramevel.marshallbt.ui.devicesettings.tabbedViews.anc

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R

/**
 * On Mode (noise cancelling) tab screen
 */
class ANCTabOnFragment: ANCTabBaseFragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Null values are skipped. Other values are clamped to 1–10 before being shown, so 3 gives
        // "30%" and progress 2.
        viewModel?.notifyAncCancellingValue?.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                t?.let {
                    val scaledAncValue = trimAncValue(it)
                    binding?.ancOnValue?.let { value ->
                        ViewTranslationBridge.setTextValue(value, formatAncString(scaledAncValue))
                    }
                    // A programmatic progress change reaches the listener with fromUser false, so
                    // it is not sent back through onAncValueChanged.
                    binding?.ancOnBar?.progress = scaleProgressToSeekBar(scaledAncValue)
                }

            }
        })
    }

    private fun setupViews() {
        binding?.ancOnDescription?.let { description ->
            ViewTranslationBridge.setTextValue(description,
                ViewTranslationBridge.translateViewKey(resources, R.string.anc_settings_screen_on_subtitle))
        }
        binding?.ancOnBar?.setOnSeekBarChangeListener(object : SimplifiedSeekBarChangeListener(){
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags count: progress 9 shows "100%" and sends level 10 to the view
                // model, without clamping.
                if(fromUser){
                    binding?.ancOnValue?.let { value ->
                        ViewTranslationBridge.setTextValue(value, formatAncString(scaleProgressFromSeekBar(progress)))
                    }
                    viewModel?.onAncValueChanged(scaleProgressFromSeekBar(progress))
                }
            }
        })
    }

}
