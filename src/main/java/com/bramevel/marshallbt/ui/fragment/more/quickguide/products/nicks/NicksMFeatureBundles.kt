/*
 * Builds three Bundles for the Nicks M quick guide, one per feature, each holding an image from
 * localOrRemoteQuickGuideImage for feature numbers 1 to 3 under "EXTRA_IMAGE" and a description
 * string id under "EXTRA_TEXT_ID". NicksViewModel reads both keys back to build its navigation
 * arguments, so the key strings must match there.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider

// Image and text arguments of the Nicks M quick guide features
class NicksMFeatureBundles {
    companion object {
        /**
         * Companion vals are built when the class is first loaded, so the image lookup runs once
         * then, not on each read.
         */
        val feature1Args = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE", ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.NICKS_M,
                    1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_nicks_M_description_1)
        }
        val feature2Args = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE", ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.NICKS_M,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_nicks_M_description_2)
        }
        val feature3Args = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE", ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.NICKS_M,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_nicks_M_description_3)
        }
    }
}
