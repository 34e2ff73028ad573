/*
 * Declares the Smith quick guide page fragment, which adds nothing to BaseQuickGuideFragment
 * beyond its companion. The companion holds four Bundles, one per Smith feature 1 to 4. Each
 * Bundle pairs the image that ImageResourceProvider resolves for that Smith number with the
 * matching feature text resource, under the keys EXTRA_IMAGE and EXTRA_TEXT_ID.
 * SmithQuickGuideItems reads these Bundles to fill the navigation arguments of its four items.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

@StabilityInferred(parameters = 0)
class QuickGuideSmithFragment : BaseQuickGuideFragment() {

    /**
     * Companion vals are created once, the first time the companion is touched (in practice when
     * SmithQuickGuideViewModel is constructed). Each image is therefore resolved by
     * localOrRemoteQuickGuideImage at that moment and then reused.
     */
    companion object {
        val feature1Extras = Bundle().apply {
            // EXTRA_IMAGE and EXTRA_TEXT_ID must match the keys SmithQuickGuideItems reads; a
            // missing image makes its !! throw.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SMITH,
                    1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.component_quick_guide_smith_feature_1)
        }

        val feature2Extras = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SMITH,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.component_quick_guide_smith_feature_2)
        }

        val feature3Extras = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SMITH,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.component_quick_guide_smith_feature_3)
        }

        val feature4Extras = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SMITH,
                    4
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.component_quick_guide_smith_feature_4)
        }
    }
}
