/*
 * Builds the fixed menu of three Emberton II quick-guide steps for a general list screen. The
 * nested view model fills the inherited item list once, in its constructor. Each entry gets an
 * item name, an item type, and a navigation direction. The direction's image and text id come from
 * the matching step bundle in QuickGuideEmbertonIIFragment's companion object. The first read of
 * those bundles triggers their creation, so that companion's setup runs while this view model is
 * constructed.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.embertonii

import android.app.Application
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideEmbertonIIContent {

    /**
     * Created only through the factory in QuickGuideEmbertonIIMainFragment. The list is built in
     * init, so each view model instance builds it exactly once.
     */
    class QuickGuideEmbertonIIViewModel(app: Application) : GeneralViewModel(app) {
        init {
            // Title ids are string resources; image and text of each step come from the fragment's step bundles
            val featureItems =
                listOf(
                    NavigationItem(
                        name = 2131887522,
                        generalItemType = GeneralItemType.QUICK_GUIDE_EMBERTON_II_FEATURE_1,
                        navDirection = QuickGuideEmbertoniiFragmentDirections.actionToQuickGuideEmbertonii(
                            2131887524,
                            QuickGuideEmbertonIIFragment.getFirstStepArgs()
                                .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            QuickGuideEmbertonIIFragment.getFirstStepArgs()
                                .getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        name = 2131887525,
                        generalItemType = GeneralItemType.QUICK_GUIDE_EMBERTON_II_FEATURE_2,
                        navDirection = QuickGuideEmbertoniiFragmentDirections.actionToQuickGuideEmbertonii(
                            2131887527,
                            QuickGuideEmbertonIIFragment.getSecondStepArgs()
                                .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            QuickGuideEmbertonIIFragment.getSecondStepArgs()
                                .getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        name = 2131887528,
                        generalItemType = GeneralItemType.QUICK_GUIDE_EMBERTON_II_FEATURE_3,
                        navDirection = QuickGuideEmbertoniiFragmentDirections.actionToQuickGuideEmbertonii(
                            2131887530,
                            QuickGuideEmbertonIIFragment.getThirdStepArgs()
                                .getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            QuickGuideEmbertonIIFragment.getThirdStepArgs()
                                .getInt("EXTRA_TEXT_ID")
                        )
                    )
                )

            // A bundle with no image under EXTRA_IMAGE makes the !! calls above throw a
            // NullPointerException during construction. Otherwise the three items are set
            // together, in step order, by this one assignment.
            mutableItems.value = featureItems
        }
    }
}
