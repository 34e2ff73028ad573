/*
 * Builds the Tyler quick guide menu for the variant the view model was created with. The init
 * block calls buildFeatureItems once and stores the result in mutableItems. TYLER_S, TYLER_M and
 * TYLER_L each get three items, and any other subtype gets an empty list. Each item's direction
 * carries a separate title resource plus the image and text resource read from that variant's
 * bundle object: TylerSBundles, TylerMBundles or TylerLBundles. QuickGuideTylerMainFragment
 * creates this view model through TylerQuickGuideFactory, passing the subtype it decoded from its
 * arguments.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

sealed interface QuickGuideTylerViewModels {
    /**
     * Nested in the sealed interface and referred to as
     * QuickGuideTylerViewModels.QuickGuideTylerViewModel. It extends GeneralViewModel without
     * implementing the interface. The subtype is fixed for the life of the instance.
     */
    class QuickGuideTylerViewModel(
        app: Application,
        private val deviceSubType: DeviceSubType
    ) :
        GeneralViewModel(app) {

        /**
         * The constructor property deviceSubType is assigned before init runs, so
         * buildFeatureItems sees the real subtype here.
         */
        init {
            mutableItems.value = buildFeatureItems(deviceSubType)
        }

        /** Builds the quick guide feature items for the given Tyler variant. */
        private fun buildFeatureItems(type: DeviceSubType): List<NavigationItem> =
            when (type) {
                // Each branch lists its steps in order one to three and uses its own generated
                // action, so the S, M and L items open different destinations. Unlike the Turner
                // items, the title argument is a separate _title string rather than the item name.
                // A !! throws NullPointerException while the view model is constructed if a bundle
                // lacks EXTRA_IMAGE, and getInt gives 0 for a missing EXTRA_TEXT_ID.
                DeviceSubType.TYLER_S -> listOf(
                    NavigationItem(
                        name = R.string.quick_guide_tyler_s_feature1,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_S_FEATURE_1,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerSFragment(
                            R.string.quick_guide_tyler_s_feature1_title,
                            TylerSBundles.stepOneArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerSBundles.stepOneArgs.getInt(
                                "EXTRA_TEXT_ID"
                            )
                        )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_tyler_s_feature2,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_S_FEATURE_2,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerSFragment(
                            R.string.quick_guide_tyler_s_feature2_title,
                            TylerSBundles.stepTwoArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerSBundles.stepTwoArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_tyler_s_feature3,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_S_FEATURE_3,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerSFragment(
                            R.string.quick_guide_tyler_s_feature3_title,
                            TylerSBundles.stepThreeArgs
                                .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            TylerSBundles.stepThreeArgs
                                .getInt("EXTRA_TEXT_ID")
                        )
                    )
                )

                // Mirrors the TYLER_S branch with the M resources, TylerMBundles and
                // actionToQuickGuideTylerMFragment. Only the branch taken reads its bundle object,
                // so for TYLER_M the companions of TylerSBundles and TylerLBundles are not
                // initialized by this call.
                DeviceSubType.TYLER_M -> listOf(
                    NavigationItem(
                        name = R.string.quick_guide_tyler_m_feature1,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_M_FEATURE_1,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerMFragment(
                            R.string.quick_guide_tyler_m_feature1_title,
                            TylerMBundles.stepOneArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerMBundles.stepOneArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_tyler_m_feature2,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_M_FEATURE_2,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerMFragment(
                            R.string.quick_guide_tyler_m_feature2_title,
                            TylerMBundles.stepTwoArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerMBundles.stepTwoArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_tyler_m_feature3,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_M_FEATURE_3,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerMFragment(
                            R.string.quick_guide_tyler_m_feature3_title,
                            TylerMBundles.stepThreeArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerMBundles.stepThreeArgs.getInt("EXTRA_TEXT_ID")
                        )
                    )
                )

                // Uses the L resources, TylerLBundles and actionToQuickGuideTylerLFragment in the
                // same way. The else branch below then leaves every other subtype with no menu
                // items.
                DeviceSubType.TYLER_L -> listOf(
                    NavigationItem(
                        name = R.string.quick_guide_tyler_l_feature1,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_L_FEATURE_1,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerLFragment(
                            R.string.quick_guide_tyler_l_feature1_title,
                            TylerLBundles.stepOneArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerLBundles.stepOneArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_tyler_l_feature2,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_L_FEATURE_2,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerLFragment(
                            R.string.quick_guide_tyler_l_feature2_title,
                            TylerLBundles.stepTwoArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerLBundles.stepTwoArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        name = R.string.quick_guide_tyler_l_feature3,
                        generalItemType = GeneralItemType.QUICK_GUIDE_TYLER_L_FEATURE_3,
                        navDirection = QuickGuideTylerMainFragmentDirections.actionToQuickGuideTylerLFragment(
                            R.string.quick_guide_tyler_l_feature3_title,
                            TylerLBundles.stepThreeArgs.getParcelable<ImageResource>(
                                "EXTRA_IMAGE"
                            )!!,
                            TylerLBundles.stepThreeArgs
                                .getInt("EXTRA_TEXT_ID")
                        )
                    )
                )

                else -> emptyList()
            }

        /**
         * Read-only view of the subtype passed to the constructor. For example, a view model built
         * with TYLER_M reports TYLER_M here and holds the three M items.
         */
        val getDeviceSubType: DeviceSubType
            get() = deviceSubType
    }

}
