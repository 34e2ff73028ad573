/*
 * Holds the view model that supplies the quick guide menu list.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

/**
 * Acts only as a namespace; the nested class does not implement this interface.
 */
sealed interface QuickGuideViewModels {
    class QuickGuideListViewModel(app: Application) : GeneralViewModel(app) {
        init {
            // Filled in init so the list exists before any observer attaches. Speakers come first,
            // then headphones and earbuds, each with its own navigation direction.
            mutableItems.value = listOf(
                NavigationItem(
                    name = R.string.quick_guide_speakers,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SPEAKERS,
                    navDirection = QuickGuideNavigationDirections.toStartGuide()
                ),
                NavigationItem(
                    name = R.string.quick_guide_headphones_and_earbuds,
                    generalItemType = GeneralItemType.QUICK_GUIDE_HEADPHONES_EARBUDS,
                    navDirection = QuickGuideNavigationDirections.toNextGuide()
                )
            )
        }
    }
}
