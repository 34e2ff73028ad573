/*
 * Builds three shared Bundles, one per Lennox quick guide feature. Each pairs the step image for
 * steps 1 to 3 with that feature's description string id, under the keys "EXTRA_IMAGE" and
 * "EXTRA_TEXT_ID". The Lennox quick guide view model reads these keys back to build its navigation
 * arguments, so renaming a key here breaks that lookup.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lennox

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider

// Image and description arguments of the Lennox quick guide feature pages
class QuickGuideLennoxBundles {
    /**
     * All three bundles are created together the first time any of them is read, and every reader
     * then gets the same instances.
     */
    companion object {
        val featureOne = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.LENNOX,
                    stepNumber = 1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_lennox_feature_1_description)
        }
        val featureTwo = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.LENNOX,
                    stepNumber = 2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_lennox_feature_2_description)
        }
        val featureThree = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.LENNOX,
                    stepNumber = 3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_lennox_feature_3_description)
        }
    }
}
