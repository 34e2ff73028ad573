/*
 * Defines the view model behind the Lennox quick guide list, which posts three navigation items
 * into the inherited mutableItems when it is constructed, one item per feature. Each item carries
 * a label string and its feature item type. It also holds directions to the Lennox feature page,
 * whose arguments are the feature's own toolbar title plus the image and description id read from
 * the matching bundle in QuickGuideLennoxBundles.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lennox

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideLennoxViewModels {

    class QuickGuideLennoxViewModel(app: Application) : GeneralViewModel(app) {
        init {
            // postValue delivers the list on the main thread after construction. Each image is
            // read with !!, which throws if a bundle lacks "EXTRA_IMAGE", and getInt gives 0 for a
            // missing "EXTRA_TEXT_ID", so the keys must match those written in
            // QuickGuideLennoxBundles. The first read of featureOne builds all three bundles.
            mutableItems.postValue(
                listOf(
                    NavigationItem(
                        name = R.string.quick_guide_lennox_feature_1_title,
                        generalItemType = GeneralItemType.QUICK_GUIDE_LENNOX_FEATURE_1,
                        navDirection =
                            QuickGuideLennoxFragmentDirections.actionToQuickGuideLennoxFragment(
                                R.string.quick_guide_lennox_feature_1_toolbar_title,
                                QuickGuideLennoxBundles.featureOne.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                                QuickGuideLennoxBundles.featureOne.getInt(
                                    "EXTRA_TEXT_ID"
                                )
                            )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_lennox_feature_2_title,
                        generalItemType = GeneralItemType.QUICK_GUIDE_LENNOX_FEATURE_2,
                        navDirection =
                            QuickGuideLennoxFragmentDirections.actionToQuickGuideLennoxFragment(
                                R.string.quick_guide_lennox_feature_2_toolbar_title,
                                QuickGuideLennoxBundles.featureTwo.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                                QuickGuideLennoxBundles.featureTwo.getInt(
                                    "EXTRA_TEXT_ID"
                                )
                            )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_lennox_feature_3_title,
                        generalItemType = GeneralItemType.QUICK_GUIDE_LENNOX_FEATURE_3,
                        navDirection =
                            QuickGuideLennoxFragmentDirections.actionToQuickGuideLennoxFragment(
                                R.string.quick_guide_lennox_feature_3_toolbar_title,
                                QuickGuideLennoxBundles.featureThree.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                                QuickGuideLennoxBundles.featureThree.getInt(
                                    "EXTRA_TEXT_ID"
                                )
                            )
                    )
                )
            )
        }
    }

}
