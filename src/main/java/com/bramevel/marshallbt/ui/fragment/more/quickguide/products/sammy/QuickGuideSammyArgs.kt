/*
 * Holds the argument bundles for the three Sammy quick guide pages, built once when the companion
 * is first used. Each bundle pairs a text string ID with the ImageResourceProvider.QuickGuide
 * image for DeviceSubType.SAMMY and a page number. QuickGuideSammyItems reads them back under the
 * EXTRA_IMAGE and EXTRA_TEXT_ID keys.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.sammy

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider

/**
 * Only a holder for its companion; it has no instance members.
 */
class QuickGuideSammyArgs {

    companion object {
        // Arguments of each quick guide page: the page image and its text
        val feature1Args: Bundle = Bundle().apply {
            // Pages are numbered 1 to 3 here; a fourth page would need its own bundle and a
            // matching item in QuickGuideSammyItems.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SAMMY,
                    1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_sammy_touch_controls_first_points)
        }

        val feature2Args: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SAMMY,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_sammy_touch_controls_second_points)
        }

        val feature3Args: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SAMMY,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_sammy_touch_controls_third_points)
        }
    }
}
