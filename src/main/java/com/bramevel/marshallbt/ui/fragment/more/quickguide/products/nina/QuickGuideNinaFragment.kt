/*
 * Declares the Nina feature detail screen on top of BaseQuickGuideFragment and keeps, in its
 * companion object, one Bundle per feature for features 1 to 4. Each bundle holds an image from
 * localOrRemoteQuickGuideImage for DeviceSubType.NINA under "EXTRA_IMAGE" and a description id
 * under "EXTRA_TEXT_ID". NinaViewModel reads these keys when building its navigation directions.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * Quick guide fragment for Nina, holding the image and text arguments of each feature.
 */
class QuickGuideNinaFragment : BaseQuickGuideFragment() {

    /**
     * Companion vals are initialised together the first time the class is loaded, so all four
     * image lookups run at that moment.
     */
    companion object {
        val feature1Args = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE", ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.NINA,
                    1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_nina_description_1)
        }

        val feature2Args = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE", ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.NINA,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_nina_description_2)
        }

        val feature3Args = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE", ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.NINA,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_nina_description_3)
        }

        /**
         * Adding a fifth feature needs a bundle here and a matching NavigationItem in
         * NinaViewModel.
         */
        val feature4Args = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE", ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.NINA,
                    4
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_nina_description_4)
        }
    }
}
