/*
 * Builds four fixed argument Bundles for the Wembley quick guide pages, one per step, each pairing
 * an image from ImageResourceProvider with a step text resource. The bundles live in the companion
 * object, so they are built once when the class is initialized, and the getters hand back those
 * same instances on every call. QuickGuideWembleyViewModel reads the image and text back out by
 * key to fill its navigation directions.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideWembleyFragment : BaseQuickGuideFragment() {

    companion object {
        // Image and text arguments for the four Wembley quick guide feature pages
        private val firstFeatureArgs = Bundle().apply {
            // The keys EXTRA_IMAGE and EXTRA_TEXT_ID must match the view model's reads exactly: a
            // wrong image key reaches its !! and throws, while a wrong text key makes getInt
            // quietly return 0.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.WEMBLEY, 1
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.wembley_quick_guide_step_1
            )
        }
        private val secondFeatureArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.WEMBLEY, 2
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.wembley_quick_guide_step_2
            )
        }
        private val thirdFeatureArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.WEMBLEY, 3
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.wembley_quick_guide_step_3
            )
        }
        private val fourthFeatureArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.WEMBLEY, 4
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.wembley_quick_guide_step_4
            )
        }

        /**
         * Each getter returns the stored Bundle itself, not a copy, so anything put into it
         * changes the arguments seen by every later reader.
         */
        fun getFirstFeatureArgs(): Bundle = firstFeatureArgs
        fun getSecondFeatureArgs(): Bundle = secondFeatureArgs
        fun getThirdFeatureArgs(): Bundle = thirdFeatureArgs
        fun getFourthFeatureArgs(): Bundle = fourthFeatureArgs
    }
}
