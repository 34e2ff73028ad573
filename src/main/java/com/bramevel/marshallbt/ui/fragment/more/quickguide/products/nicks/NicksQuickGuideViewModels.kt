/*
 * Turns a device subtype into the navigation rows of the Nicks quick guide. NicksViewModel fills
 * the inherited mutableItems once in its constructor. createItems picks the S or M branch and
 * pairs each feature title with a direction. That direction carries the title, the feature's image
 * and its description id, read from NicksSFeatureBundles or NicksMFeatureBundles. Any other
 * subtype yields no rows.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface NicksQuickGuideViewModels {
    /**
     * deviceSubType is fixed for the life of this view model; QuickGuideNicksMainFragment passes
     * it in through NicksQuickGuideFactory, since the constructor needs more than an Application.
     */
    class NicksViewModel(app: Application, val deviceSubType: DeviceSubType) :
        GeneralViewModel(app) {
        /**
         * Runs once per instance, so the list is built when the view model is created and is not
         * rebuilt while the same instance is reused.
         */
        init {
            mutableItems.value = createItems(deviceSubType)
        }

        /**
         * Each branch returns three items in feature order 1, 2, 3, and each item reuses its title
         * id both as the row name and as the first navigation argument.
         */
        private fun createItems(deviceSubType: DeviceSubType): List<NavigationItem> =
            when (deviceSubType) {
                // S features navigate through actionToSFragment; the !! throws
                // NullPointerException if the bundle holds no ImageResource under "EXTRA_IMAGE".
                DeviceSubType.NICKS_S -> {
                    val feature1Item = NavigationItem(
                        name = R.string.quick_guide_nicks_S_feature_1,
                        generalItemType = GeneralItemType.QUICK_GUIDE_NICKS_S_FEATURE_1,
                        navDirection = QuickGuideNicksDirections.actionToSFragment(
                            R.string.quick_guide_nicks_S_feature_1,
                            NicksSFeatureBundles.feature1Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            NicksSFeatureBundles.feature1Args.getInt("EXTRA_TEXT_ID")
                        )
                    )
                    val feature2Item = NavigationItem(
                        name = R.string.quick_guide_nicks_S_feature_2,
                        generalItemType = GeneralItemType.QUICK_GUIDE_NICKS_S_FEATURE_2,
                        navDirection = QuickGuideNicksDirections.actionToSFragment(
                            R.string.quick_guide_nicks_S_feature_2,
                            NicksSFeatureBundles.feature2Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            NicksSFeatureBundles.feature2Args.getInt("EXTRA_TEXT_ID")
                        )
                    )
                    val feature3Item = NavigationItem(
                        name = R.string.quick_guide_nicks_S_feature_3,
                        generalItemType = GeneralItemType.QUICK_GUIDE_NICKS_S_FEATURE_3,
                        navDirection = QuickGuideNicksDirections.actionToSFragment(
                            R.string.quick_guide_nicks_S_feature_3,
                            NicksSFeatureBundles.feature3Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            NicksSFeatureBundles.feature3Args.getInt("EXTRA_TEXT_ID")
                        )
                    )
                    // The list order here is the order of the items in mutableItems.
                    listOf(feature1Item, feature2Item, feature3Item)
                }
                // M features use actionToMFragment instead, with the same title, image and text id
                // pattern read from NicksMFeatureBundles.
                DeviceSubType.NICKS_M -> {
                    val feature1Item = NavigationItem(
                        name = R.string.quick_guide_nicks_M_feature_1,
                        generalItemType = GeneralItemType.QUICK_GUIDE_NICKS_M_FEATURE_1,
                        navDirection = QuickGuideNicksDirections.actionToMFragment(
                            R.string.quick_guide_nicks_M_feature_1,
                            NicksMFeatureBundles.feature1Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            NicksMFeatureBundles.feature1Args.getInt("EXTRA_TEXT_ID")
                        )
                    )
                    val feature2Item = NavigationItem(
                        name = R.string.quick_guide_nicks_M_feature_2,
                        generalItemType = GeneralItemType.QUICK_GUIDE_NICKS_M_FEATURE_2,
                        navDirection = QuickGuideNicksDirections.actionToMFragment(
                            R.string.quick_guide_nicks_M_feature_2,
                            NicksMFeatureBundles.feature2Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            NicksMFeatureBundles.feature2Args.getInt("EXTRA_TEXT_ID")
                        )
                    )
                    val feature3Item = NavigationItem(
                        name = R.string.quick_guide_nicks_M_feature_3,
                        generalItemType = GeneralItemType.QUICK_GUIDE_NICKS_M_FEATURE_3,
                        navDirection = QuickGuideNicksDirections.actionToMFragment(
                            R.string.quick_guide_nicks_M_feature_3,
                            NicksMFeatureBundles.feature3Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            NicksMFeatureBundles.feature3Args.getInt("EXTRA_TEXT_ID")
                        )
                    )
                    listOf(feature1Item, feature2Item, feature3Item)
                }
                else -> {
                    // Any subtype other than NICKS_S or NICKS_M, for example NINA, gets an empty
                    // list, so mutableItems holds no rows.
                    listOf()
                }
            }
    }
}
