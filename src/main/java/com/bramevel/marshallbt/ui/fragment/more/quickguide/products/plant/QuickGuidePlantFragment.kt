/*
 * Plant quick-guide page whose only addition to BaseQuickGuideFragment is a companion holding four
 * argument bundles. Each bundle stores an image for step 1 to 4 under "EXTRA_IMAGE" and a text
 * string id under "EXTRA_TEXT_ID". PlantQuickGuideViewModels reads those keys back when building
 * its navigation actions.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * Quick Guide page for Plant; the companion holds the argument bundles
 * (image and text id) for each page.
 */

internal class QuickGuidePlantFragment : BaseQuickGuideFragment() {

    /**
     * All four bundles are created together the first time the companion is accessed. Touching
     * stepOneArgs alone therefore calls the image provider four times.
     */
    companion object {
        /**
         * Step numbers 1 to 4 are the only difference between the four image calls, and each is
         * paired with the text string of the same number.
         */
        val stepOneArgs: Bundle = Bundle().apply {
            // Both key strings are repeated literally in the view model, so they must be changed
            // in both places together.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.PLANT, 1
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_plant_1
            )
        }

        val stepTwoArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.PLANT, 2
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_plant_2
            )
        }

        val stepThreeArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.PLANT, 3
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_plant_3
            )
        }

        val stepFourArgs: Bundle = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.PLANT, 4
                )
            )
            putInt(
                "EXTRA_TEXT_ID",
                R.string.qg_plant_4
            )
        }
    }
}
