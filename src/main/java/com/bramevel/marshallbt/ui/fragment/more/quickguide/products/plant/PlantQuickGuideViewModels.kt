/*
 * Builds the fixed list of four Plant quick-guide entries. Each entry pairs a header string and a
 * feature item type with a navigation action. The image and text id for each action come from the
 * bundles held in the QuickGuidePlantFragment companion, so this view model's construction is what
 * first builds them.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

/**
 * The interface has no members of its own and only groups the view model class below.
 */
internal interface PlantQuickGuideViewModels {

    /**
     * The Application is passed unchanged to GeneralViewModel; this class only adds the entry
     * list.
     */
    class PlantViewModel(app: Application) : GeneralViewModel(app) {
        init {
            // Entries are posted in order, features 1 to 4, each matched to the bundle at the same
            // position. Each header string id is used twice: as the entry's name and as the first
            // action argument. Name and item type are passed by position, so their order must
            // follow NavigationItem's parameters. A missing "EXTRA_IMAGE" key makes the !! throw
            // during construction, while a missing "EXTRA_TEXT_ID" gives 0.
            mutableItems.postValue(
                listOf(
                    NavigationItem(
                        R.string.settings_header_plant_1,
                        GeneralItemType.QUICK_GUIDE_PLANT_FEATURE_1,
                        navDirection = QuickGuidePlantMainDirections.openPlantQuickGuideAction(
                            R.string.settings_header_plant_1,
                            QuickGuidePlantFragment.stepOneArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            QuickGuidePlantFragment.stepOneArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        R.string.settings_header_plant_2,
                        GeneralItemType.QUICK_GUIDE_PLANT_FEATURE_2,
                        navDirection = QuickGuidePlantMainDirections.openPlantQuickGuideAction(
                            R.string.settings_header_plant_2,
                            QuickGuidePlantFragment.stepTwoArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            QuickGuidePlantFragment.stepTwoArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        R.string.settings_header_plant_3,
                        GeneralItemType.QUICK_GUIDE_PLANT_FEATURE_3,
                        navDirection = QuickGuidePlantMainDirections.openPlantQuickGuideAction(
                            R.string.settings_header_plant_3,
                            QuickGuidePlantFragment.stepThreeArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            QuickGuidePlantFragment.stepThreeArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    NavigationItem(
                        R.string.settings_header_plant_4,
                        GeneralItemType.QUICK_GUIDE_PLANT_FEATURE_4,
                        navDirection = QuickGuidePlantMainDirections.openPlantQuickGuideAction(
                            R.string.settings_header_plant_4,
                            QuickGuidePlantFragment.stepFourArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            QuickGuidePlantFragment.stepFourArgs.getInt("EXTRA_TEXT_ID")
                        )
                    )
                )
            )
        }
    }
}
