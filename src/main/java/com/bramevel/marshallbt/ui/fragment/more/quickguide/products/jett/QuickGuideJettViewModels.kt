/*
 * Holds the view model behind the Jett quick guide menu. On construction it builds three
 * navigation items, one per feature, in the order 1, 2, 3, and publishes them through the
 * inherited mutableItems. Each item's destination arguments come from the bundles that
 * QuickGuideJettFragment exposes. The string id used as the item name is also passed as the first
 * argument of the destination.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideJettViewModels {

    class QuickGuideJettViewModel(app: Application) : GeneralViewModel(app) {

        init {
            val items = listOf(
                NavigationItem(
                    name = R.string.more_feature_tws_name,
                    generalItemType = GeneralItemType.QUICK_GUIDE_JETT_FEATURE_1,
                    navDirection = QuickGuideJettMainFragmentDirections.quickGuideJettArgs(
                        R.string.more_feature_tws_name,
                        QuickGuideJettFragment.feature1Args.getParcelable("EXTRA_IMAGE")!!,
                        QuickGuideJettFragment.feature1Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.more_feature_quick_controls_name,
                    generalItemType = GeneralItemType.QUICK_GUIDE_JETT_FEATURE_2,
                    navDirection = QuickGuideJettMainFragmentDirections.quickGuideJettArgs(
                        R.string.more_feature_quick_controls_name,
                        QuickGuideJettFragment.feature2Args.getParcelable("EXTRA_IMAGE")!!,
                        QuickGuideJettFragment.feature2Args.getInt("EXTRA_TEXT_ID")
                    )
                ), NavigationItem(
                    name = R.string.more_feature_multi_mode_name,
                    generalItemType = GeneralItemType.QUICK_GUIDE_JETT_FEATURE_3,
                    navDirection = QuickGuideJettMainFragmentDirections.quickGuideJettArgs(
                        R.string.more_feature_multi_mode_name,
                        QuickGuideJettFragment.feature3Args.getParcelable("EXTRA_IMAGE")!!,
                        QuickGuideJettFragment.feature3Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
            )
            mutableItems.value = items
        }
    }
}
