/*
 * Builds the three-entry menu for the AMY_M quick guide. The view model's init creates one
 * NavigationItem per page, each with a title, a GeneralItemType and a direction to
 * QuickGuideAmyMFragment. Each direction carries the title plus the page image and page text id
 * read from the matching companion bundle, and init posts the finished list to mutableItems.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideAmyMViewModels {
    class QuickGuideAmyMViewModel(application: Application) : GeneralViewModel(application) {
        init {
            // Each title appears twice per entry, once as the item name and once as the first
            // direction argument, so both must change together. The !! after getParcelable throws
            // if a bundle has no image under "EXTRA_IMAGE", and getInt yields 0 for a missing text
            // id.
            val items = listOf(
                NavigationItem(
                    name = R.string.quick_guide_ember_ii_back_right_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_EMBERTON_III_FEATURE_1,
                    navDirection = QuickGuideAmyMFragmentDirections.actionToQuickGuideAmyM(
                        R.string.quick_guide_ember_ii_back_right_title,
                        QuickGuideAmyMFragment.pageOneArgs.getParcelable<ImageResource>(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideAmyMFragment.pageOneArgs.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_ember_ii_back_left_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_EMBERTON_III_FEATURE_2,
                    navDirection = QuickGuideAmyMFragmentDirections.actionToQuickGuideAmyM(
                        R.string.quick_guide_ember_ii_back_left_title,
                        QuickGuideAmyMFragment.pageTwoArgs.getParcelable<ImageResource>(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideAmyMFragment.pageTwoArgs.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_ember_ii_front_right_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_EMBERTON_III_FEATURE_3,
                    navDirection = QuickGuideAmyMFragmentDirections.actionToQuickGuideAmyM(
                        R.string.quick_guide_ember_ii_front_right_title,
                        QuickGuideAmyMFragment.pageThreeArgs.getParcelable<ImageResource>(
                            "EXTRA_IMAGE"
                        )!!,
                        QuickGuideAmyMFragment.pageThreeArgs.getInt("EXTRA_TEXT_ID")
                    )
                )
            )
            // postValue hands the list to the main thread, so observers see it on a later
            // main-loop pass rather than during construction; since init runs once per instance,
            // the list is posted once.
            mutableItems.postValue(items)
        }
    }
}
