/*
 * Provides the view model behind the headphone manual list. Its init block builds one
 * NavigationItem per device subtype, nine in all. Each item pairs a title string and a general
 * item type with a direction to the web view screen that carries that subtype's user manual URL.
 * The item is passed to addItem together with the subtype. publishItems runs once, only after all
 * nine additions.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.headphones

import android.app.Application

import app.model.item.NavigationItem

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType.GAHAN
import com.bramevel.marshallbt.model.device.DeviceSubType.JETT
import com.bramevel.marshallbt.model.device.DeviceSubType.MOON
import com.bramevel.marshallbt.model.device.DeviceSubType.OZZY
import com.bramevel.marshallbt.model.device.DeviceSubType.PLANT
import com.bramevel.marshallbt.model.device.DeviceSubType.SAMMY
import com.bramevel.marshallbt.model.device.DeviceSubType.SAXON
import com.bramevel.marshallbt.model.device.DeviceSubType.WATERS
import com.bramevel.marshallbt.model.device.DeviceSubType.WATTS
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MAJOR_V
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MILTON_ANC
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MINOR_III
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MINOR_IV
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MODE_II
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MONITOR_II
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MONITOR_III
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MOTIF_ANC
import com.bramevel.marshallbt.model.more.GeneralItemType.ONLINE_MANUAL_MOTIF_II_ANC
import com.bramevel.marshallbt.ui.fragment.more.general.DeviceGeneralItemViewModel

/**
 * See individual classes for details.
 */
interface HeadphonesManualModels {

    /**
     * Class implementing a View Model with a list of direct links to online manuals to be
     * displayed in the app.
     */
    class ManualListViewModel(app: Application) : DeviceGeneralItemViewModel(app) {
        /**
         * Entries reach addItem in the order written here. Each URL is resolved by
         * getUserManualUrl while the view model is being constructed, so it stays fixed for the
         * lifetime of this view model instance.
         */
        init {
            // Each entry names its subtype twice: once to fetch the URL for the navigation
            // direction and once as addItem's second argument. Changing one without the other
            // leaves the entry's link and its subtype disagreeing.
            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_ozzy,
                    generalItemType = ONLINE_MANUAL_MONITOR_II,
                    navDirection = HeadphonesManualDirections.toWebView(OZZY.getUserManualUrl())
                ),
                OZZY
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_saxon,
                    generalItemType = ONLINE_MANUAL_MODE_II,
                    navDirection = HeadphonesManualDirections.toWebView(SAXON.getUserManualUrl())
                ),
                SAXON
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_sammy,
                    generalItemType = ONLINE_MANUAL_MOTIF_ANC,
                    navDirection = HeadphonesManualDirections.toWebView(SAMMY.getUserManualUrl())
                ),
                SAMMY
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_jett,
                    generalItemType = ONLINE_MANUAL_MINOR_III,
                    navDirection = HeadphonesManualDirections.toWebView(JETT.getUserManualUrl())
                ),
                JETT
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_gahan,
                    generalItemType = ONLINE_MANUAL_MOTIF_II_ANC,
                    navDirection = HeadphonesManualDirections.toWebView(GAHAN.getUserManualUrl())
                ),
                GAHAN
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_moon,
                    generalItemType = ONLINE_MANUAL_MINOR_IV,
                    navDirection = HeadphonesManualDirections.toWebView(MOON.getUserManualUrl())
                ),
                MOON
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_watts,
                    generalItemType = ONLINE_MANUAL_MONITOR_III,
                    navDirection = HeadphonesManualDirections.toWebView(WATTS.getUserManualUrl())
                ),
                WATTS
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_plant,
                    generalItemType = ONLINE_MANUAL_MAJOR_V,
                    navDirection = HeadphonesManualDirections.toWebView(PLANT.getUserManualUrl())
                ),
                PLANT
            )

            addItem(
                NavigationItem(
                    name = R.string.menu_user_manual_waters,
                    generalItemType = ONLINE_MANUAL_MILTON_ANC,
                    navDirection = HeadphonesManualDirections.toWebView(WATERS.getUserManualUrl())
                ),
                WATERS
            )

            // Called a single time, after the last addItem; an entry added below this line would
            // come after this publish call.
            publishItems()
        }
    }
}
