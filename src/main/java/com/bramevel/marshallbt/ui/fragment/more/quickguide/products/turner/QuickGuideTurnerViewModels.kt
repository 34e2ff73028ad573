/*
 * Builds the Turner quick guide menu as four navigation items, one per step, and publishes them
 * through mutableItems when the view model is created. Each item takes its image and text resource
 * from the matching QuickGuideTurnerFragment bundle. It packs them, with a title, into a generated
 * direction to QuickGuideTurnerFragment. QuickGuideTurnerMainFragment creates this view model
 * through TurnerQuickGuideFactory.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

sealed interface QuickGuideTurnerViewModels {
    /**
     * Nested in the sealed interface, so it is named
     * QuickGuideTurnerViewModels.QuickGuideTurnerViewModel. It extends GeneralViewModel and does
     * not implement the interface.
     */
    class QuickGuideTurnerViewModel(app: Application) :
        GeneralViewModel(app) {

        init {
            // Set once in init. The list order is steps one to four, and each item's name string
            // is reused as the title argument of its direction. The !! throws NullPointerException
            // during construction if a bundle has no parcelable under EXTRA_IMAGE, while getInt
            // returns 0 for a missing EXTRA_TEXT_ID. These keys must therefore match the ones
            // QuickGuideTurnerFragment writes.
            mutableItems.value = listOf(
                NavigationItem(
                    name = R.string.quick_guide_turner_feature1,
                    generalItemType = GeneralItemType.QUICK_GUIDE_TURNER_FEATURE_1,
                    navDirection = QuickGuideTurnerFragmentDirections.toQuickGuideTurnerFragment(
                        R.string.quick_guide_turner_feature1,
                        QuickGuideTurnerFragment.stepOneArgs.getParcelable<ImageResource>(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideTurnerFragment.stepOneArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_turner_feature2,
                    generalItemType = GeneralItemType.QUICK_GUIDE_TURNER_FEATURE_2,
                    navDirection = QuickGuideTurnerFragmentDirections.toQuickGuideTurnerFragment(
                        R.string.quick_guide_turner_feature2,
                        QuickGuideTurnerFragment.stepTwoArgs.getParcelable<ImageResource>(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideTurnerFragment.stepTwoArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_turner_feature3,
                    generalItemType = GeneralItemType.QUICK_GUIDE_TURNER_FEATURE_3,
                    navDirection = QuickGuideTurnerFragmentDirections.toQuickGuideTurnerFragment(
                        R.string.quick_guide_turner_feature3,
                        QuickGuideTurnerFragment.stepThreeArgs.getParcelable<ImageResource>(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideTurnerFragment.stepThreeArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_turner_feature4,
                    generalItemType = GeneralItemType.QUICK_GUIDE_TURNER_FEATURE_4,
                    navDirection = QuickGuideTurnerFragmentDirections.toQuickGuideTurnerFragment(
                        R.string.quick_guide_turner_feature4,
                        QuickGuideTurnerFragment.stepFourArgs.getParcelable<ImageResource>(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideTurnerFragment.stepFourArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                )
            )
        }
    }
}
