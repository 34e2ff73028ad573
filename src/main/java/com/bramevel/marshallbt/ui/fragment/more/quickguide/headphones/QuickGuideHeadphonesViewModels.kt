/*
 * Builds the list of headphone quick guide entries that QuickGuideHeadphonesFragment shows. The
 * view model's init registers nine NavigationItems through the inherited addItem. Each item pairs
 * a title string, a GeneralItemType and a direction from NavDirectionsFactory with the
 * DeviceSubType it belongs to. Only after every item is added does init call publishItems, so
 * registering and publishing happen once per view model instance.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.headphones

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.DeviceGeneralItemViewModel
import app.nav.directions.NavDirectionsFactory
import app.model.item.NavigationItem

interface QuickGuideHeadphonesViewModels {
    /**
     * Gets its Application from HeadphonesQuickGuideViewModelFactory in the fragment and passes it
     * on to DeviceGeneralItemViewModel; it adds no fields or methods of its own.
     */
    class QuickGuideHeadphonesViewModel(application: Application) :
        DeviceGeneralItemViewModel(application) {

        /**
         * Runs once per instance, and ViewModelProvider reuses that instance while the fragment
         * stays in scope, so the list is not rebuilt each time the view is recreated.
         */
        init {
            // Each entry's GeneralItemType does not share its DeviceSubType's name and must be
            // taken as it stands. To change one entry, edit its title, type, direction and subtype
            // together.
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_ozzy_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_MONITOR_II,
                    navDirection = NavDirectionsFactory.actionToQuickGuideOzzyMain()
                ), deviceSubType = DeviceSubType.OZZY
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_saxon_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_MODE_II,
                    navDirection = NavDirectionsFactory.actionToQuickGuideSaxonMain()
                ), deviceSubType = DeviceSubType.SAXON
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_sammy_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_MOTIF_ANC,
                    navDirection = NavDirectionsFactory.actionToQuickGuideSammyMain()
                ), deviceSubType = DeviceSubType.SAMMY
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_jett_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_JETT,
                    navDirection = NavDirectionsFactory.actionToQuickGuideJettMain()
                ), deviceSubType = DeviceSubType.JETT
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_gahan_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_MOTIF_II_ANC,
                    navDirection = NavDirectionsFactory.actionToQuickGuideGahanMain()
                ), deviceSubType = DeviceSubType.GAHAN
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_moon_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_MINOR_IV,
                    navDirection = NavDirectionsFactory.actionToQuickGuideMoonMain()
                ), deviceSubType = DeviceSubType.MOON
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_plant_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_MAJOR_V,
                    navDirection = NavDirectionsFactory.actionToQuickGuidePlantMain()
                ), deviceSubType = DeviceSubType.PLANT
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_watts_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_MONITOR_III_ANC,
                    navDirection = NavDirectionsFactory.actionToQuickGuideWattsMain()
                ), deviceSubType = DeviceSubType.WATTS
            )
            addItem(
                item = NavigationItem(
                    name = R.string.quick_guide_waters_title,
                    generalItemType = GeneralItemType.QUICK_GUIDE_WATERS,
                    navDirection = NavDirectionsFactory.actionToQuickGuideWatersMain()
                ), deviceSubType = DeviceSubType.WATERS
            )
            // Kept as the last step of init so that all nine addItem calls have run before
            // publishItems.
            publishItems()
        }
    }
}
