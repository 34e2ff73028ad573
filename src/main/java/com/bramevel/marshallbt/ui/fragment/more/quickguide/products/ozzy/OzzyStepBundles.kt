/*
 * Holds the argument bundles for the four Ozzy quick-guide pages. Each bundle carries an image for
 * steps 1 to 4 and the string id of that step's text. OzzyQuickGuideViewModels reads both values
 * back by the same keys to build its navigation actions.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.ozzy

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider

/**
 * Argument bundles (image and text id) for each Ozzy Quick Guide page.
 */

internal class OzzyStepBundles {

    /**
     * All four vals are created together when the companion is first accessed. Reading any single
     * one therefore builds every bundle and calls the image provider four times.
     */
    companion object {
        /**
         * Across the four bundles, the image call differs only in its step number: 1 here, then 2,
         * 3 and 4 below.
         */
        val stepOneArgs: Bundle = Bundle().apply {
            // The "EXTRA_IMAGE" and "EXTRA_TEXT_ID" keys are shared with the view model by literal
            // text, so renaming a key on one side alone breaks the read.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.OZZY, 1
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_headphone_ozzy_bt_pop
            )
        }

        val stepTwoArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.OZZY, 2
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_headphone_ozzy_anc_pop
            )
        }

        val stepThreeArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.OZZY, 3
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_headphone_ozzy_m_pop
            )
        }

        val stepFourArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.OZZY, 4
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_headphone_ozzy_control_pop
            )
        }
    }
}
