/*
 * Builds three argument bundles for the Gahan quick guide steps, each pairing an image from
 * ImageResourceProvider.QuickGuide for step 1, 2 or 3 with a text string resource. They are
 * created once, when the companion object is first used. The Gahan view model reads the
 * "EXTRA_IMAGE" and "EXTRA_TEXT_ID" entries back out, so the keys here must match the ones it
 * uses.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideGahanFragment : BaseQuickGuideFragment() {
    companion object {
        private val firstGuideArgs =
            Bundle().apply {
                // The step image is resolved here, once for the companion's lifetime, not each
                // time a guide is opened.
                with(ImageResourceProvider.QuickGuide) {
                    putParcelable(
                        "EXTRA_IMAGE",
                        localOrRemoteQuickGuideImage(DeviceSubType.GAHAN, 1),
                    )
                }
                putInt("EXTRA_TEXT_ID", R.string.quick_guide_gahan_text_1)
            }

        /**
         * Returns the same Bundle instance on every call, so anything written into it is seen by
         * every later reader.
         */
        fun getFirstGuideArgs() = firstGuideArgs

        private val secondGuideArgs =
            Bundle().apply {
                with(ImageResourceProvider.QuickGuide) {
                    putParcelable(
                        "EXTRA_IMAGE",
                        localOrRemoteQuickGuideImage(DeviceSubType.GAHAN, 2),
                    )
                }
                putInt("EXTRA_TEXT_ID", R.string.quick_guide_gahan_text_2)
            }

        fun getSecondGuideArgs() = secondGuideArgs

        /**
         * Step 3 follows the same pattern as steps 1 and 2, with only the step number and text
         * resource changed.
         */
        private val thirdGuideArgs =
            Bundle().apply {
                with(ImageResourceProvider.QuickGuide) {
                    putParcelable(
                        "EXTRA_IMAGE",
                        localOrRemoteQuickGuideImage(DeviceSubType.GAHAN, 3),
                    )
                }
                putInt("EXTRA_TEXT_ID", R.string.quick_guide_gahan_text_3)
            }

        fun getThirdGuideArgs() = thirdGuideArgs
    }
}
