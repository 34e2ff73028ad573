/*
 * Defines the view model behind the Moon quick guide list, which posts three navigation items into
 * the inherited mutableItems when it is constructed, one item per feature. Each item links to the
 * Moon feature page and passes that feature's title again as the page title. The image and
 * description id come from the matching bundle in QuickGuideMoonFragment's companion.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideMoonViewModels {
    class QuickGuideMoonViewModel(app: Application) : GeneralViewModel(app) {
        init {
            // postValue delivers the list on the main thread after construction, and because the
            // view model is fragment-scoped this runs once per scope. The first read of featureOne
            // initialises the whole companion. The !! throws if "EXTRA_IMAGE" is absent, while a
            // missing "EXTRA_TEXT_ID" gives 0.
            mutableItems.postValue(
                listOf(
                    NavigationItem(
                        name = R.string.quick_guide_moon_feature_1_title,
                        generalItemType = GeneralItemType.QUICK_GUIDE_MOON_FEATURE_1,
                        navDirection =
                            QuickGuideMoonMainFragmentDirections.quickGuideMoonFragmentAction(
                                R.string.quick_guide_moon_feature_1_title,
                                QuickGuideMoonFragment.featureOne.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                                QuickGuideMoonFragment.featureOne.getInt("EXTRA_TEXT_ID")
                            )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_moon_feature_2_title,
                        generalItemType = GeneralItemType.QUICK_GUIDE_MOON_FEATURE_2,
                        navDirection =
                            QuickGuideMoonMainFragmentDirections.quickGuideMoonFragmentAction(
                                R.string.quick_guide_moon_feature_2_title,
                                QuickGuideMoonFragment.featureTwo.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                                QuickGuideMoonFragment.featureTwo.getInt("EXTRA_TEXT_ID")
                            )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_moon_feature_3_title,
                        generalItemType = GeneralItemType.QUICK_GUIDE_MOON_FEATURE_3,
                        navDirection =
                            QuickGuideMoonMainFragmentDirections.quickGuideMoonFragmentAction(
                                R.string.quick_guide_moon_feature_3_title,
                                QuickGuideMoonFragment.featureThree.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                                QuickGuideMoonFragment.featureThree.getInt("EXTRA_TEXT_ID")
                            )
                    )
                )
            )
        }
    }
}
