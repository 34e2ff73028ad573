/*
 * Supplies the items for the Gahan quick guide list. When it is constructed, the view model
 * publishes three NavigationItems, one per guide step, in order 1 to 3. Each item's navigation
 * direction carries the step title plus the image and text id copied out of the matching
 * QuickGuideGahanFragment bundle. Building this view model therefore triggers that companion's
 * bundle setup first.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideGahanViewModels {
    class QuickGuideGahanViewModel(
        app: Application,
    ) : GeneralViewModel(app) {
        init {
            // The list is assigned in init, so it is in place as soon as the view model exists,
            // before the fragment's view is created.
            mutableItems.value =
                listOf(
                    NavigationItem(
                        name = R.string.quick_guide_gahan_title_1,
                        generalItemType = GeneralItemType.QUICK_GUIDE_GAHAN_FEATURE_1,
                        navDirection = QuickGuideGahanMainFragmentDirections.actionToQuickGuideGahanFragment(
                            R.string.quick_guide_gahan_title_1,
                            QuickGuideGahanFragment.getFirstGuideArgs().getParcelable("EXTRA_IMAGE")!!,
                            QuickGuideGahanFragment.getFirstGuideArgs().getInt("EXTRA_TEXT_ID"),
                        ),
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_gahan_title_2,
                        generalItemType = GeneralItemType.QUICK_GUIDE_GAHAN_FEATURE_2,
                        navDirection = QuickGuideGahanMainFragmentDirections.actionToQuickGuideGahanFragment(
                            R.string.quick_guide_gahan_title_2,
                            QuickGuideGahanFragment.getSecondGuideArgs().getParcelable("EXTRA_IMAGE")!!,
                            QuickGuideGahanFragment.getSecondGuideArgs().getInt("EXTRA_TEXT_ID"),
                        ),
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_gahan_title_3,
                        generalItemType = GeneralItemType.QUICK_GUIDE_GAHAN_FEATURE_3,
                        navDirection = QuickGuideGahanMainFragmentDirections.actionToQuickGuideGahanFragment(
                            R.string.quick_guide_gahan_title_3,
                            QuickGuideGahanFragment.getThirdGuideArgs().getParcelable("EXTRA_IMAGE")!!,
                            QuickGuideGahanFragment.getThirdGuideArgs().getInt("EXTRA_TEXT_ID"),
                        ),
                    ),
                )
        }
    }
}
