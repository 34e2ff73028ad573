/*
 * Holds the argument bundles for the three TYLER_S quick guide steps, each with a step image under
 * EXTRA_IMAGE and a text string resource under EXTRA_TEXT_ID. QuickGuideTylerViewModel reads them
 * for its TYLER_S items. The bundles are created once, when the companion is first touched, and
 * the same mutable objects are handed to every reader.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider

class TylerSBundles {
    companion object {
        val stepOneArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.TYLER_S,
                    1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_step1_tyler_s)
        }

        val stepTwoArgs = Bundle().apply {
            // Step two resolves its image through quickGuideImage instead of
            // localOrRemoteQuickGuideImage, which the other two steps use.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.quickGuideImage(
                    DeviceSubType.TYLER_S,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_step2_tyler_s)
        }

        val stepThreeArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.TYLER_S,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_step3_tyler_s)
        }
    }
}
