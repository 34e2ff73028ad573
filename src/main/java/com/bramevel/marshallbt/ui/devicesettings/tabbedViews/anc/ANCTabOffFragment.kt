/*
 * Renders the off tab as a static, disabled state. It chooses a description based on whether
 * cancelling is supported, then greys out the value text and the slider. It observes no device
 * value, so nothing changes after setup.
 */
package com.bramevel.marshallbt.ui.devicesettings.tabbedViews.anc

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.AncMode

/**
 * Off mode tab fragment
 */
class ANCTabOffFragment: ANCTabBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        viewModel?.supportedAncModes?.let {
            // This is the same choice as in the monitor tab: cancelling-capable headsets get the
            // off subtitle, and others get the transparency off text.
            val headerRes = if (it.contains(AncMode.CANCELLING))
                R.string.anc_settings_screen_off_subtitle
            else
                R.string.transparency_description_off
            binding?.ancOnDescription?.let { description ->
                ViewTranslationBridge.setTextValue(description, ViewTranslationBridge.translateViewKey(resources, headerRes))
            }
        }
        // All of the value and slider styling is skipped when the fragment has no context.
        context?.let {
            binding?.ancOnValue?.setTextColor(ContextCompat.getColor(it, R.color.secondaryText))
            binding?.ancOnValue?.let { value ->
                ViewTranslationBridge.setTextValue(value,
                    ViewTranslationBridge.translateViewKey(resources, R.string.anc_settings_screen_off_uc))
            }
            // The bar is disabled and has no listener, so progress 0 is only visual and no level
            // is sent.
            binding?.ancOnBar?.isEnabled = false
            binding?.ancOnBar?.setThumb(ContextCompat.getDrawable(it, R.drawable.slider_round_thumb_disabled))
            binding?.ancOnBar?.progress = 0

        }
    }

}
