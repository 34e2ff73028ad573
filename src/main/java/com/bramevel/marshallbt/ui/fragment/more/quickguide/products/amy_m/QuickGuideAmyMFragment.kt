/*
 * Holds, in its companion object, the arguments for three AMY_M quick guide pages;
 * QuickGuideAmyMViewModel reads these back to build its navigation directions.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideAmyMFragment : BaseQuickGuideFragment() {
    /**
     * The three bundles are built once, in order, the first time the companion is accessed. The
     * same instances are then shared by every reader.
     */
    companion object {
        val pageOneArgs = Bundle().apply {
            // Each bundle stores the image for its step under "EXTRA_IMAGE" and the page text
            // resource under "EXTRA_TEXT_ID"; these keys must match the ones read in
            // QuickGuideAmyMViewModel.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.AMY_M,
                    stepNumber = 1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_ember_ii_type_1)
        }
        val pageTwoArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.AMY_M,
                    stepNumber = 2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_ember_ii_type_2)
        }
        val pageThreeArgs = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    deviceSubType = DeviceSubType.AMY_M,
                    stepNumber = 3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_ember_ii_type_3)
        }
    }
}
