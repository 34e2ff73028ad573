/*
 * Declares the Moon quick guide feature page on top of BaseQuickGuideFragment. It adds only three
 * shared Bundles, which pair the Moon step image for steps 1 to 3 with each feature's description
 * string id. The Moon quick guide view model reads these bundles through the companion under the
 * keys "EXTRA_IMAGE" and "EXTRA_TEXT_ID", so both sides must use the same keys.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideMoonFragment : BaseQuickGuideFragment() {

    // Image and description arguments of the Moon quick guide feature pages
    companion object {
        /**
         * All three bundles are built when the companion is first accessed, and every reader
         * shares them from then on.
         */
        val featureOne = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.MOON,
                    stepNumber = 1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_moon_feature_1_description)
        }
        val featureTwo = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.MOON,
                    stepNumber = 2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_moon_feature_2_description)
        }
        val featureThree = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.MOON,
                    stepNumber = 3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_moon_feature_3_description)
        }
    }
}
