/*
 * Supplies the view model for the Smith quick guide list. At construction it fills the inherited
 * mutableItems once with four NavigationItems, one per Smith feature. Each item's direction leads
 * to the Smith quick guide page with a title resource, plus an image and text id from the matching
 * featureNExtras Bundle on QuickGuideSmithFragment. Unlike the Saxon list, each item uses the same
 * R.string title both as its name and as the page title in its direction.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface SmithQuickGuideItems {

    @StabilityInferred(parameters = 0)
    class SmithQuickGuideViewModel(app: Application) : GeneralViewModel(app) {

        init {
            // Reading QuickGuideSmithFragment's companion here creates its four Bundles on first
            // use. The entries map in order to feature1Extras through feature4Extras. Each !!
            // throws during construction if that Bundle has no ImageResource under EXTRA_IMAGE.
            mutableItems.value = listOf(
                NavigationItem(
                    name = R.string.component_quick_guide_smith_item_1_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SMITH_FEATURE_1,
                    navDirection = QuickGuideSmithDirections.toQuickGuideSmithFragment(
                        R.string.component_quick_guide_smith_item_1_title,
                        QuickGuideSmithFragment.feature1Extras.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideSmithFragment.feature1Extras.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.component_quick_guide_smith_item_2_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SMITH_FEATURE_2,
                    navDirection = QuickGuideSmithDirections.toQuickGuideSmithFragment(
                        R.string.component_quick_guide_smith_item_2_title,
                        QuickGuideSmithFragment.feature2Extras.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideSmithFragment.feature2Extras.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.component_quick_guide_smith_item_3_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SMITH_FEATURE_3,
                    navDirection = QuickGuideSmithDirections.toQuickGuideSmithFragment(
                        R.string.component_quick_guide_smith_item_3_title,
                        QuickGuideSmithFragment.feature3Extras.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideSmithFragment.feature3Extras.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.component_quick_guide_smith_item_4_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SMITH_FEATURE_4,
                    navDirection = QuickGuideSmithDirections.toQuickGuideSmithFragment(
                        R.string.component_quick_guide_smith_item_4_title,
                        QuickGuideSmithFragment.feature4Extras.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideSmithFragment.feature4Extras.getInt("EXTRA_TEXT_ID")
                    )
                )
            )
        }
    }
}
