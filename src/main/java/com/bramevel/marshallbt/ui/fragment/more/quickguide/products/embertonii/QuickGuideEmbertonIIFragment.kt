/*
 * Keeps the argument bundles for the three Emberton II quick-guide steps in the companion object.
 * Each bundle has an image from QuickGuide.localOrRemoteQuickGuideImage for step 1, 2 or 3, and a
 * string resource id for the step text. The bundles are created once, on first access to the
 * companion, and are then read by the view model through the three getters.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.embertonii

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider.QuickGuide
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideEmbertonIIFragment : BaseQuickGuideFragment() {

    companion object {
        /**
         * EXTRA_IMAGE and EXTRA_TEXT_ID are the same keys the view model reads. Renaming one on
         * either side gives a null image, which throws at the view model's !!, or a text id of 0
         * from getInt's default.
         */
        private val firstStepArgs = Bundle().apply {
            putParcelable("EXTRA_IMAGE", QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.EMBERTON_II,1))
            putInt("EXTRA_TEXT_ID", R.string.QuickGuide_EmbertonII_MFB1)
        }

        private val secondStepArgs = Bundle().apply {
            putParcelable("EXTRA_IMAGE", QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.EMBERTON_II, 2))
            putInt("EXTRA_TEXT_ID", R.string.QuickGuide_EmbertonII_MFB2)
        }

        private val thirdStepArgs = Bundle().apply {
            putParcelable("EXTRA_IMAGE", QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.EMBERTON_II, 3))
            putInt("EXTRA_TEXT_ID", R.string.QuickGuide_EmbertonII_MFB3)
        }

        /**
         * Each getter returns the one shared bundle instance, not a copy, so a change made through
         * any getter is seen by every caller after it.
         */
        fun getFirstStepArgs() : Bundle {
            return firstStepArgs
        }

        fun getSecondStepArgs() : Bundle {
            return secondStepArgs
        }

        fun getThirdStepArgs() : Bundle {
            return thirdStepArgs
        }
    }
}
