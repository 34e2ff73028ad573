/*
 * Holds the argument bundles for the four Turner quick guide steps. Each bundle pairs a step image
 * under EXTRA_IMAGE with a step text string resource under EXTRA_TEXT_ID. The Turner view model
 * reads these bundles back when it builds its menu, so the keys written here must match the keys
 * it reads. Step N passes N to localOrRemoteQuickGuideImage, so step three asks for image 3.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideTurnerFragment : BaseQuickGuideFragment() {
    companion object {
        /**
         * Companion vals are built once, on first access to the companion, so each image is
         * resolved then and every reader shares the same mutable Bundle instance.
         */
        val stepOneArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.TURNER,
                    1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_step1_turner)
        }

        val stepTwoArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.TURNER,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_step2_turner)
        }

        val stepThreeArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.TURNER,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_step3_turner)
        }

        val stepFourArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.TURNER,
                    4
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_step4_turner)
        }
    }
}
