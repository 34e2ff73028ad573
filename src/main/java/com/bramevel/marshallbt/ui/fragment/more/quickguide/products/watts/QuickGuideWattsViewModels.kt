/*
 * Builds the fixed list of four Watts quick guide entries for QuickGuideWattsMainFragment. Each
 * NavigationItem combines a title string, its own GeneralItemType and a direction to
 * QuickGuideWattsFragment. The direction repeats the title and adds the image and text id taken
 * from the matching companion Bundle of QuickGuideWattsFragment. The list is created once in init
 * and posted to mutableItems, inherited from GeneralViewModel.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

/**
 * Interface for (Watts) Quick guide section view models.
 */
interface QuickGuideWattsViewModels {
    /**
     * View Model representing list of quick guide section features of Watts device.
     *
     * @param app application
     */
    class QuickGuideWattsViewModel(app: Application) : GeneralViewModel(app) {

        /**
         * Touching QuickGuideWattsFragment.featureOneArgs initializes that companion, so all four
         * Bundles are filled before the first read. The !! after each getParcelable makes a
         * missing EXTRA_IMAGE throw here, during construction.
         */
        init {
            // Entry n takes title_quick_guide_watts_feature_n for both the item name and the
            // direction title, QUICK_GUIDE_WATTS_FEATURE_n as its type, and the feature n Bundle.
            // actionToQuickGuideWattsFragment takes title, image, text id in that order.
            val generalItems = arrayOf(
                NavigationItem(
                    name = R.string.title_quick_guide_watts_feature_1,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATTS_FEATURE_1,
                    navDirection = QuickGuideWattsMainFragmentDirections.actionToQuickGuideWattsFragment(
                        R.string.title_quick_guide_watts_feature_1,
                        QuickGuideWattsFragment.featureOneArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWattsFragment.featureOneArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.title_quick_guide_watts_feature_2,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATTS_FEATURE_2,
                    navDirection = QuickGuideWattsMainFragmentDirections.actionToQuickGuideWattsFragment(
                        R.string.title_quick_guide_watts_feature_2,
                        QuickGuideWattsFragment.featureTwoArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWattsFragment.featureTwoArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.title_quick_guide_watts_feature_3,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATTS_FEATURE_3,
                    navDirection = QuickGuideWattsMainFragmentDirections.actionToQuickGuideWattsFragment(
                        R.string.title_quick_guide_watts_feature_3,
                        QuickGuideWattsFragment.featureThreeArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWattsFragment.featureThreeArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                ),
                NavigationItem(
                    name = R.string.title_quick_guide_watts_feature_4,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATTS_FEATURE_4,
                    navDirection = QuickGuideWattsMainFragmentDirections.actionToQuickGuideWattsFragment(
                        R.string.title_quick_guide_watts_feature_4,
                        QuickGuideWattsFragment.featureFourArgs.getParcelable(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideWattsFragment.featureFourArgs.getInt(
                            "EXTRA_TEXT_ID"
                        )
                    )
                )
            )

            // toList makes a new List from the array before posting, so the posted value is
            // separate from the local array.
            mutableItems.postValue(generalItems.toList())
        }
    }
}
