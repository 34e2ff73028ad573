/*
 * Supplies the four-item navigation list for the Wembley quick guide. QuickGuideWembleyViewModel
 * posts the list once from its constructor, and each item carries a direction to
 * QuickGuideWembleyFragment filled from the bundles that fragment's companion exposes. The
 * interface serves only as a namespace for the view model class.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley

import android.app.Application
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideWembleyViewModels {
    class QuickGuideWembleyViewModel(app: Application) :
        GeneralViewModel(app) {
        init {
            // postValue queues the list for the main thread instead of setting it directly, so it
            // works from whichever thread constructs the view model, and observers receive it on a
            // later main-loop pass.
            mutableItems.postValue(
                listOf(
                    NavigationItem(
                        2131887163,
                        GeneralItemType.QUICK_GUIDE_WEMBLEY_FEATURE_1,
                        QuickGuideWembleyFragmentDirections.toQuickGuideWembleyFragment(
                            2131887163,
                            QuickGuideWembleyFragment.getFirstFeatureArgs().getParcelable(
                                "EXTRA_IMAGE"
                            )!!,
                            QuickGuideWembleyFragment.getFirstFeatureArgs().getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        2131887164,
                        GeneralItemType.QUICK_GUIDE_WEMBLEY_FEATURE_2,
                        QuickGuideWembleyFragmentDirections.toQuickGuideWembleyFragment(
                            2131887164,
                            QuickGuideWembleyFragment.getSecondFeatureArgs().getParcelable(
                                "EXTRA_IMAGE"
                            )!!,
                            QuickGuideWembleyFragment.getSecondFeatureArgs().getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        2131887165,
                        GeneralItemType.QUICK_GUIDE_WEMBLEY_FEATURE_3,
                        QuickGuideWembleyFragmentDirections.toQuickGuideWembleyFragment(
                            2131887165,
                            QuickGuideWembleyFragment.getThirdFeatureArgs().getParcelable(
                                "EXTRA_IMAGE"
                            )!!,
                            QuickGuideWembleyFragment.getThirdFeatureArgs().getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        2131887166,
                        GeneralItemType.QUICK_GUIDE_WEMBLEY_FEATURE_4,
                        QuickGuideWembleyFragmentDirections.toQuickGuideWembleyFragment(
                            2131887166,
                            QuickGuideWembleyFragment.getFourthFeatureArgs().getParcelable(
                                "EXTRA_IMAGE"
                            )!!,
                            QuickGuideWembleyFragment.getFourthFeatureArgs().getInt("EXTRA_TEXT_ID")
                        )
                    )
                )
            )
        }
    }
}
