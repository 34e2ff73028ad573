/*
 * Supplies the items for the Iggy quick guide list. When it is constructed, the view model
 * publishes three NavigationItems, one per step, in order 1 to 3. The directions come from
 * QuickGuideIggyFragmentDirections and carry a subtitle string plus the image and text id copied
 * out of the matching QuickGuideIggyFragment bundle. Building this view model therefore triggers
 * that companion's bundle setup first.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.iggy

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideIggyViewModels {
    class QuickGuideIggyViewModel(
        app: Application,
    ) : GeneralViewModel(app) {
        init {
            // The list is assigned in init, so it is in place as soon as the view model exists,
            // before the fragment's view is created.
            mutableItems.value =
                listOf(
                    NavigationItem(
                        name = R.string.quick_guide_iggy_title_1,
                        generalItemType = GeneralItemType.QUICK_GUIDE_IGGY_FEATURE_1,
                        navDirection = QuickGuideIggyFragmentDirections.actionToQuickGuideIggyFragment(
                            R.string.quick_guide_iggy_subtitle_1,
                            QuickGuideIggyFragment.getFirstGuideArgs().getParcelable("EXTRA_IMAGE")!!,
                            QuickGuideIggyFragment.getFirstGuideArgs().getInt("EXTRA_TEXT_ID"),
                        ),
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_iggy_title_2,
                        generalItemType = GeneralItemType.QUICK_GUIDE_IGGY_FEATURE_2,
                        navDirection = QuickGuideIggyFragmentDirections.actionToQuickGuideIggyFragment(
                            R.string.quick_guide_iggy_subtitle_2,
                            QuickGuideIggyFragment.getSecondGuideArgs().getParcelable("EXTRA_IMAGE")!!,
                            QuickGuideIggyFragment.getSecondGuideArgs().getInt("EXTRA_TEXT_ID"),
                        ),
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_iggy_title_3,
                        generalItemType = GeneralItemType.QUICK_GUIDE_IGGY_FEATURE_3,
                        navDirection = QuickGuideIggyFragmentDirections.actionToQuickGuideIggyFragment(
                            R.string.quick_guide_iggy_subtitle_3,
                            QuickGuideIggyFragment.getThirdGuideArgs().getParcelable("EXTRA_IMAGE")!!,
                            QuickGuideIggyFragment.getThirdGuideArgs().getInt("EXTRA_TEXT_ID"),
                        ),
                    ),
                )
        }
    }
}
