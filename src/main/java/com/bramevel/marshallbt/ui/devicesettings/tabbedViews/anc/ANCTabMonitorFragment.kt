/*
 * Shows and edits the monitor (transparency) level. setupViews picks the description and installs
 * the seek bar listener, then an observer copies the device's transparency value into the text and
 * the bar. User drags go to the view model as levels 1–10. Programmatic progress updates report
 * fromUser false, so they are not sent back.
 */
package com.bramevel.marshallbt.ui.devicesettings.tabbedViews.anc

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.AncMode

/**
 * Monitor mode tab fragment
 */
class ANCTabMonitorFragment: ANCTabBaseFragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Null values are ignored. Other values are clamped before display, so 12 shows "100%"
        // with progress 9.
        viewModel?.notifyAncTransparencyValue?.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(t: Int?) {
                t?.let {
                    val scaledAncValue = trimAncValue(it)
                    binding?.ancOnValue?.let { value ->
                        ViewTranslationBridge.setTextValue(value, formatAncString(scaledAncValue))
                    }
                    // Setting progress here fires the listener with fromUser false, so this update
                    // is not echoed to onMonitorValueChanged.
                    binding?.ancOnBar?.progress = scaleProgressToSeekBar(scaledAncValue)
                }

            }
        })
    }

    private fun setupViews() {
        viewModel?.let {
            // Headsets that also support cancelling get the monitoring subtitle, and all others
            // get the transparency description.
            val headerRes = if(it.supportedAncModes.contains(AncMode.CANCELLING))
                R.string.anc_settings_screen_monitoring_subtitle
            else
                R.string.transparency_description_tra

            binding?.ancOnDescription?.let { description ->
                ViewTranslationBridge.setTextValue(description, ViewTranslationBridge.translateViewKey(resources, headerRes))
            }
        }

        //Listening touch and seekbar events
        binding?.ancOnBar?.setOnSeekBarChangeListener(object : SimplifiedSeekBarChangeListener(){
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only touches are forwarded: progress 4 sends level 5 and shows "50%". The value
                // is not clamped on this path.
                if(fromUser){
                    viewModel?.onMonitorValueChanged(scaleProgressFromSeekBar(progress))
                    binding?.ancOnValue?.let { value ->
                        ViewTranslationBridge.setTextValue(value, formatAncString(scaleProgressFromSeekBar(progress)))
                    }
                }
            }
        })
    }

}
