/*
 * Holds the navigation arguments for the four Watts quick guide feature pages, on top of
 * BaseQuickGuideFragment. Each companion Bundle stores an image from
 * ImageResourceProvider.QuickGuide under EXTRA_IMAGE and a description string id under
 * EXTRA_TEXT_ID. The Bundles are created on first access to the companion.
 * QuickGuideWattsViewModel reads them by those same keys when it builds its items.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * Quick guide features section screen for Watts.
 *
 * It shows the features section navigation arguments.
 *
 * @constructor Create empty Quick guide watts fragment
 */
class QuickGuideWattsFragment : BaseQuickGuideFragment() {

    /**
     * Companion object with static property of [Bundle] for (Watts) Quick guide navigation arguments.
     */
    companion object {
        /**
         * Feature 1 uses image index 1 with quick_guide_description_1_watts. Keep the index and
         * the _n_watts suffix in step, because the view model copies both from this Bundle.
         */
        val featureOneArgs: Bundle = Bundle().apply {
            // The view model applies !! to getParcelable for this key, so a missing or null image
            // throws when the view model is constructed.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.WATTS, 1)
            )
            // getInt on the reading side returns 0 for an absent key, so a key mismatch passes 0
            // on as the text id instead of failing.
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_description_1_watts)
        }

        val featureTwoArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.WATTS, 2)
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_description_2_watts)
        }

        val featureThreeArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.WATTS, 3)
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_description_3_watts)
        }

        val featureFourArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(DeviceSubType.WATTS, 4)
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_description_4_watts)
        }
    }
}
