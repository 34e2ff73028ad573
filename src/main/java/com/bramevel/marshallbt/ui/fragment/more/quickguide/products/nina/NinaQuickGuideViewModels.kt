/*
 * Supplies the four navigation rows of the Nina quick guide. NinaViewModel sets the inherited
 * mutableItems once in its constructor. Each row pairs a feature title with a
 * toQuickGuideNinaFragment direction carrying that title plus the image and description id stored
 * in QuickGuideNinaFragment's companion bundles. Unlike the Nicks model, it takes no subtype and
 * always builds the same list.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface NinaQuickGuideViewModels {
    /**
     * Takes only the Application; NinaQuickGuideFactory constructs it for
     * QuickGuideNinaMainFragment.
     */
    class NinaViewModel(app: Application) : GeneralViewModel(app) {
        init {
            // Rows are listed in feature order 1 to 4, each reading the bundle with the same
            // number; a bundle without an ImageResource under "EXTRA_IMAGE" makes the !! throw
            // NullPointerException during construction.
            mutableItems.value = listOf(
                NavigationItem(
                    name = R.string.quick_guide_nina_feature_1,
                    generalItemType = GeneralItemType.QUICK_GUIDE_NINA_FEATURE_1,
                    navDirection = QuickGuideNinaMainFragmentDirections.toQuickGuideNinaFragment(
                        R.string.quick_guide_nina_feature_1,
                        QuickGuideNinaFragment.feature1Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideNinaFragment.feature1Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_nina_feature_2,
                    generalItemType = GeneralItemType.QUICK_GUIDE_NINA_FEATURE_2,
                    navDirection = QuickGuideNinaMainFragmentDirections.toQuickGuideNinaFragment(
                        R.string.quick_guide_nina_feature_2,
                        QuickGuideNinaFragment.feature2Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideNinaFragment.feature2Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_nina_feature_3,
                    generalItemType = GeneralItemType.QUICK_GUIDE_NINA_FEATURE_3,
                    navDirection = QuickGuideNinaMainFragmentDirections.toQuickGuideNinaFragment(
                        R.string.quick_guide_nina_feature_3,
                        QuickGuideNinaFragment.feature3Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideNinaFragment.feature3Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_nina_feature_4,
                    generalItemType = GeneralItemType.QUICK_GUIDE_NINA_FEATURE_4,
                    navDirection = QuickGuideNinaMainFragmentDirections.toQuickGuideNinaFragment(
                        R.string.quick_guide_nina_feature_4,
                        QuickGuideNinaFragment.feature4Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideNinaFragment.feature4Args.getInt("EXTRA_TEXT_ID")
                    )
                )
            )
        }
    }
}
