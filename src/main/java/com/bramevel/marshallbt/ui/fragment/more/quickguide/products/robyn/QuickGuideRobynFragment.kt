/*
 * Builds the argument bundles for the four Robyn quick guide pages once, when the companion object
 * is first used. Each bundle pairs a text string ID with the image that
 * ImageResourceProvider.QuickGuide returns for DeviceSubType.ROBYN and a page number.
 * QuickGuideRobynItems reads these bundles back by key to build its navigation actions, so the
 * keys here and there must stay the same.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * Adds no members of its own; its companion only holds the shared page bundles.
 */
class QuickGuideRobynFragment : BaseQuickGuideFragment() {
    companion object {
        // Arguments of each quick guide page: the page image and its text
        val feature1Args: Bundle = Bundle().apply {
            // Page 1 of 4: the number passed with ROBYN picks the image, and QuickGuideRobynItems
            // reads it back under EXTRA_IMAGE.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.ROBYN,
                    1
                )
            )
            // getInt on a missing key returns 0, so a renamed EXTRA_TEXT_ID key would pass 0 as
            // the text ID rather than fail.
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_robyn_touch_controls_first_points)
        }

        val feature2Args: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.ROBYN,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_robyn_touch_controls_second_points)
        }

        val feature3Args: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.ROBYN,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_robyn_touch_controls_third_points)
        }

        val feature4Args: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.ROBYN,
                    4
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_robyn_touch_controls_fourth_points)
        }
    }
}
