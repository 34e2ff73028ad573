/*
 * Provides the view model behind the Saxon quick guide screen. When it is constructed, it
 * publishes a fixed list of three NavigationItems to the inherited mutableItems. Each item has a
 * name resource, a GeneralItemType and a direction to the Saxon quick guide page. The direction
 * carries its own title resource, plus the image and text id from the matching SaxonQuickGuideArgs
 * Bundle. QuickGuideSaxonMainFragment obtains this view model through
 * SaxonQuickGuideViewModelFactory.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.saxon

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface SaxonQuickGuideItems {

    @StabilityInferred(parameters = 0)
    class SaxonQuickGuideViewModel(app: Application) : GeneralViewModel(app) {

        init {
            // Set once in init, so the list exists as soon as the view model does. The entries map
            // in order to firstExtras, secondExtras and thirdExtras. Each !! throws during
            // construction if that Bundle holds no ImageResource under EXTRA_IMAGE.
            mutableItems.value = listOf(
                NavigationItem(
                    name = 2131887056,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SAXON_GETTING_STARTED,
                    navDirection = SaxonQuickGuideDirections.actionToQuickGuideSaxonFragment(
                        2131887057,
                        SaxonQuickGuideArgs.firstExtras.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        SaxonQuickGuideArgs.firstExtras.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = 2131887148,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SAXON_TOUCH_CONTROL,
                    navDirection = SaxonQuickGuideDirections.actionToQuickGuideSaxonFragment(
                        2131887149,
                        SaxonQuickGuideArgs.secondExtras.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        SaxonQuickGuideArgs.secondExtras.getInt("EXTRA_TEXT_ID")
                    )
                ),
                NavigationItem(
                    name = 2131887029,
                    generalItemType = GeneralItemType.QUICK_GUIDE_SAXON_CHARGING_CASE,
                    navDirection = SaxonQuickGuideDirections.actionToQuickGuideSaxonFragment(
                        2131887030,
                        SaxonQuickGuideArgs.thirdExtras.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                        SaxonQuickGuideArgs.thirdExtras.getInt("EXTRA_TEXT_ID")
                    )
                )
            )
        }
    }
}
