/*
 * Builds the fixed list of four Waters quick guide entries for QuickGuideWatersMainFragment. Each
 * NavigationItem gets a title string, its own GeneralItemType and a direction to
 * QuickGuideWatersFragment. That direction carries the same title plus the image and text id read
 * from the matching companion Bundle of QuickGuideWatersFragment. The list is built once in init
 * and posted to mutableItems, inherited from GeneralViewModel, and nothing here changes it
 * afterwards.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.waters

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

/**
 * Interface for ViewModel's implementation for (Waters) quick guide section.
 */
interface QuickGuideWatersViewModels {

    /**
     * View Model representing list of quick guide section features of Waters device.
     *
     * @param app application
     * @constructor Create [QuickGuideWatersViewModel]
     */
    class QuickGuideWatersViewModel(app: Application) : GeneralViewModel(app) {

        /**
         * Reading featureOneArgs and the other Bundles forces the QuickGuideWatersFragment
         * companion to initialize first, so the Bundles are filled before they are read. Each
         * getParcelable is followed by !!, so a missing EXTRA_IMAGE entry throws during
         * construction instead of producing an item without an image.
         */
        init {
            // Array order is list order. Entry n uses title_quick_guide_w_feature_n as both the
            // item name and the direction's title, along with QUICK_GUIDE_WATERS_FEATURE_n and the
            // feature n Bundle. toQuickGuideWatersFragment takes its arguments as title, image,
            // text id.
            val generalItems = arrayOf(
                NavigationItem(
                    name = R.string.title_quick_guide_w_feature_1,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATERS_FEATURE_1,
                    navDirection = QuickGuideWatersMainFragmentDirections.toQuickGuideWatersFragment(
                        R.string.title_quick_guide_w_feature_1,
                        QuickGuideWatersFragment.featureOneArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWatersFragment.featureOneArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.title_quick_guide_w_feature_2,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATERS_FEATURE_2,
                    navDirection = QuickGuideWatersMainFragmentDirections.toQuickGuideWatersFragment(
                        R.string.title_quick_guide_w_feature_2,
                        QuickGuideWatersFragment.featureTwoArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWatersFragment.featureTwoArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.title_quick_guide_w_feature_3,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATERS_FEATURE_3,
                    navDirection = QuickGuideWatersMainFragmentDirections.toQuickGuideWatersFragment(
                        R.string.title_quick_guide_w_feature_3,
                        QuickGuideWatersFragment.featureThreeArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWatersFragment.featureThreeArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.title_quick_guide_w_feature_4,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATERS_FEATURE_4,
                    navDirection = QuickGuideWatersMainFragmentDirections.toQuickGuideWatersFragment(
                        R.string.title_quick_guide_w_feature_4,
                        QuickGuideWatersFragment.featureFourArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWatersFragment.featureFourArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                )
            )

            // toList copies the array into a new List, so the posted value does not share storage
            // with the local array.
            mutableItems.postValue(generalItems.toList())
        }
    }
}
