/*
 * Supplies the list behind the Sammy quick guide menu: the view model's init builds three
 * navigation items and publishes them through the inherited mutableItems. Each item has a label, a
 * GeneralItemType and an action to the Sammy quick guide page. That action carries a title, the
 * page image and a text ID read from QuickGuideSammyArgs.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.sammy

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

/**
 * Serves only to group the view model; it declares nothing else.
 */
interface QuickGuideSammyItems {
    class QuickGuideSammyViewModel(
        application: Application
    ) : GeneralViewModel(application) {

        init {
            // Unlike in the Robyn list, the item labels (the elf_fn_lo strings) differ from the
            // titles passed to each action, so changing one does not change the other.
            val data = listOf(
                NavigationItem(
                    R.string.elf_fn_lo,
                    GeneralItemType.QUICK_GUIDE_SAMMY_FEATURE_1,
                    SammyQuickGuideDirections.actionToQuickGuideSammyFragment(
                        R.string.quick_guide_sammy_touch_controls_first_title,
                        QuickGuideSammyArgs.feature1Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideSammyArgs.feature1Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    R.string.elf_fn_lo_1,
                    GeneralItemType.QUICK_GUIDE_SAMMY_FEATURE_2,
                    SammyQuickGuideDirections.actionToQuickGuideSammyFragment(
                        R.string.quick_guide_sammy_touch_controls_second_title,
                        QuickGuideSammyArgs.feature2Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideSammyArgs.feature2Args.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    R.string.elf_fn_lo_2,
                    GeneralItemType.QUICK_GUIDE_SAMMY_FEATURE_3,
                    SammyQuickGuideDirections.actionToQuickGuideSammyFragment(
                        R.string.quick_guide_sammy_touch_controls_third_title,
                        QuickGuideSammyArgs.feature3Args.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        QuickGuideSammyArgs.feature3Args.getInt("EXTRA_TEXT_ID")
                    )
                )
            )

            // Set once from init; a bundle missing EXTRA_IMAGE makes the !! throw before this line
            // is reached.
            mutableItems.value = data
        }
    }
}
