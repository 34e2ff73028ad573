package com.bramevel.marshallbt.ui.fragment.more.usermanual.headphones

import android.app.Application

import generalitems.NavigationItem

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
         * Each entry passes the same subtype twice: once for the manual URL and once as the second
         * argument to add. Keep both in step when copying an entry.
         */
        init {
            // The string, item type and subtype names differ per entry, so this pairing is the
            // only link between them.
            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_ozzy,
                    itemType = ONLINE_MANUAL_MONITOR_II,
                    navigationAction = HeadphonesManualDirections.toWebView(OZZY.userManualUrl)
                ),
                OZZY
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_saxon,
                    itemType = ONLINE_MANUAL_MODE_II,
                    navigationAction = HeadphonesManualDirections.toWebView(SAXON.userManualUrl)
                ),
                SAXON
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_sammy,
                    itemType = ONLINE_MANUAL_MOTIF_ANC,
                    navigationAction = HeadphonesManualDirections.toWebView(SAMMY.userManualUrl)
                ),
                SAMMY
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_jett,
                    itemType = ONLINE_MANUAL_MINOR_III,
                    navigationAction = HeadphonesManualDirections.toWebView(JETT.userManualUrl)
                ),
                JETT
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_gahan,
                    itemType = ONLINE_MANUAL_MOTIF_II_ANC,
                    navigationAction = HeadphonesManualDirections.toWebView(GAHAN.userManualUrl)
                ),
                GAHAN
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_moon,
                    itemType = ONLINE_MANUAL_MINOR_IV,
                    navigationAction = HeadphonesManualDirections.toWebView(MOON.userManualUrl)
                ),
                MOON
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_watts,
                    itemType = ONLINE_MANUAL_MONITOR_III,
                    navigationAction = HeadphonesManualDirections.toWebView(WATTS.userManualUrl)
                ),
                WATTS
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_plant,
                    itemType = ONLINE_MANUAL_MAJOR_V,
                    navigationAction = HeadphonesManualDirections.toWebView(PLANT.userManualUrl)
                ),
                PLANT
            )

            add(
                NavigationItem(
                    textId = R.string.menu_user_manual_waters,
                    itemType = ONLINE_MANUAL_MILTON_ANC,
                    navigationAction = HeadphonesManualDirections.toWebView(WATERS.userManualUrl)
                ),
                WATERS
            )

            // Called once, after every add. New entries must be added above this call to be
            // included.
            publishItems()
        }
    }
}
