/*
 * Supplies the list behind the Robyn quick guide menu through a view model that builds four
 * navigation items when it is constructed and publishes them through the inherited mutableItems.
 * Each item pairs a label string and a GeneralItemType with a navigation action to the Robyn quick
 * guide page. That action's image and text ID come from the matching bundle in
 * QuickGuideRobynFragment's companion.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

/**
 * Declares no members; it only groups the view model class under one name.
 */
interface QuickGuideRobynItems {
    class QuickGuideRobynViewModel(
        application: Application
    ) : GeneralViewModel(application) {
        /**
         * Runs once per view model instance, so the list is built once and kept for as long as the
         * owner keeps this view model.
         */
        init {
            // List order is item order: entry n uses the FEATURE_n type and featureNArgs, and its
            // label ID is passed again as the action's first argument.
            val data = listOf(
                NavigationItem(
                    R.string.quick_guide_robyn_touch_control_points,
                    GeneralItemType.QUICK_GUIDE_ROBYN_FEATURE_1,
                    QuickGuideRobynDirections.actionQuickGuideRobynFragment(
                        R.string.quick_guide_robyn_touch_control_points,
                        QuickGuideRobynFragment.feature1Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideRobynFragment.feature1Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    R.string.quick_guide_robyn_touch_control_points_2,
                    GeneralItemType.QUICK_GUIDE_ROBYN_FEATURE_2,
                    QuickGuideRobynDirections.actionQuickGuideRobynFragment(
                        R.string.quick_guide_robyn_touch_control_points_2,
                        QuickGuideRobynFragment.feature2Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideRobynFragment.feature2Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    R.string.quick_guide_robyn_touch_control_points_3,
                    GeneralItemType.QUICK_GUIDE_ROBYN_FEATURE_3,
                    QuickGuideRobynDirections.actionQuickGuideRobynFragment(
                        R.string.quick_guide_robyn_touch_control_points_3,
                        QuickGuideRobynFragment.feature3Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideRobynFragment.feature3Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    R.string.quick_guide_robyn_touch_control_points_4,
                    GeneralItemType.QUICK_GUIDE_ROBYN_FEATURE_4,
                    QuickGuideRobynDirections.actionQuickGuideRobynFragment(
                        R.string.quick_guide_robyn_touch_control_points_4,
                        QuickGuideRobynFragment.feature4Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideRobynFragment.feature4Args.getInt("EXTRA_TEXT_ID")
                    )
                )
            )
            // Each !! above throws NullPointerException if a bundle lacks EXTRA_IMAGE, so a
            // missing image fails here, before any item is published.
            mutableItems.value = data
        }
    }
}
