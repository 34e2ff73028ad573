/*
 * Builds the speaker manual list: the view model's constructor registers one navigation entry per
 * speaker through addItem and then calls publishItems once. Each entry pairs a title resource, an
 * item type and a web-view destination whose address is read from a DeviceSubType, and addItem
 * also receives that same subtype alongside the item. The fragment in the same package creates
 * this model through a factory and shows what the inherited DeviceGeneralItemViewModel makes of
 * these entries.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.speakers

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.DeviceGeneralItemViewModel
import app.model.item.NavigationItem

interface UserManualSpeakersModels {

    // One online manual entry per speaker model, each tied to its device subtype
    class UserManualSpeakersViewModel(app: Application) : DeviceGeneralItemViewModel(app) {
        /**
         * Runs once per view model instance, at construction; the fragment's ViewModelProvider
         * keeps that instance, so these seventeen entries are not rebuilt on configuration
         * changes.
         */
        init {
            // In every entry the subtype whose getUserManualUrl feeds toWebView is the same one
            // passed as deviceSubType; a new entry should keep the two equal so its link and its
            // subtype refer to the same device.
            addItem(
                item = NavigationItem(R.string.joplin_s, GeneralItemType.ONLINE_MANUAL_ACTON,
                    SpeakersManualDirections.toWebView(DeviceSubType.JOPLIN_S.getUserManualUrl())),
                deviceSubType = DeviceSubType.JOPLIN_S
            )
            addItem(
                item = NavigationItem(R.string.joplin_m, GeneralItemType.ONLINE_MANUAL_STANMORE,
                    SpeakersManualDirections.toWebView(DeviceSubType.JOPLIN_M.getUserManualUrl())),
                deviceSubType = DeviceSubType.JOPLIN_M
            )
            addItem(
                item = NavigationItem(R.string.joplin_l, GeneralItemType.ONLINE_MANUAL_WOBURN,
                    SpeakersManualDirections.toWebView(DeviceSubType.JOPLIN_L.getUserManualUrl())),
                deviceSubType = DeviceSubType.JOPLIN_L
            )
            addItem(
                item = NavigationItem(R.string.tyler_s, GeneralItemType.ONLINE_MANUAL_ACTON_III,
                    SpeakersManualDirections.toWebView(DeviceSubType.TYLER_S.getUserManualUrl())),
                deviceSubType = DeviceSubType.TYLER_S
            )
            addItem(
                item = NavigationItem(R.string.tyler_m, GeneralItemType.ONLINE_MANUAL_STANMORE_III,
                    SpeakersManualDirections.toWebView(DeviceSubType.TYLER_M.getUserManualUrl())),
                deviceSubType = DeviceSubType.TYLER_M
            )
            addItem(
                item = NavigationItem(R.string.tyler_l, GeneralItemType.ONLINE_MANUAL_WOBURN_III,
                    SpeakersManualDirections.toWebView(DeviceSubType.TYLER_L.getUserManualUrl())),
                deviceSubType = DeviceSubType.TYLER_L
            )
            addItem(
                item = NavigationItem(R.string.lennox, GeneralItemType.ONLINE_MANUAL_MIDDLETON,
                    SpeakersManualDirections.toWebView(DeviceSubType.LENNOX.getUserManualUrl())),
                deviceSubType = DeviceSubType.LENNOX
            )
            // As in each call, NavigationItem takes its arguments by position in the order title,
            // item type, destination, while addItem takes both of its arguments by name.
            addItem(
                item = NavigationItem(R.string.iggy, GeneralItemType.ONLINE_MANUAL_IGGY,
                    SpeakersManualDirections.toWebView(DeviceSubType.IGGY.getUserManualUrl())),
                deviceSubType = DeviceSubType.IGGY
            )
            addItem(
                item = NavigationItem(R.string.emberton_II, GeneralItemType.ONLINE_MANUAL_EMBERTON_II,
                    SpeakersManualDirections.toWebView(DeviceSubType.EMBERTON_II.getUserManualUrl())),
                deviceSubType = DeviceSubType.EMBERTON_II
            )
            addItem(
                item = NavigationItem(R.string.amy_s, GeneralItemType.ONLINE_MANUAL_WILLEN_II,
                    SpeakersManualDirections.toWebView(DeviceSubType.AMY_S.getUserManualUrl())),
                deviceSubType = DeviceSubType.AMY_S
            )
            addItem(
                item = NavigationItem(R.string.amy_m, GeneralItemType.ONLINE_MANUAL_EMBERTON_III,
                    SpeakersManualDirections.toWebView(DeviceSubType.AMY_M.getUserManualUrl())),
                deviceSubType = DeviceSubType.AMY_M
            )
            addItem(
                item = NavigationItem(R.string.robyn, GeneralItemType.ONLINE_MANUAL_KILBURN_III,
                    SpeakersManualDirections.toWebView(DeviceSubType.ROBYN.getUserManualUrl())),
                deviceSubType = DeviceSubType.ROBYN
            )
            addItem(
                item = NavigationItem(R.string.middleton, GeneralItemType.ONLINE_MANUAL_MIDDLETON_II,
                    SpeakersManualDirections.toWebView(DeviceSubType.TURNER.getUserManualUrl())),
                deviceSubType = DeviceSubType.TURNER
            )
            addItem(
                item = NavigationItem(R.string.wembley, GeneralItemType.ONLINE_MANUAL_BROMLEY_750,
                    SpeakersManualDirections.toWebView(DeviceSubType.WEMBLEY.getUserManualUrl())),
                deviceSubType = DeviceSubType.WEMBLEY
            )
            addItem(
                item = NavigationItem(R.string.smith, GeneralItemType.ONLINE_MANUAL_BROMLEY_450,
                    SpeakersManualDirections.toWebView(DeviceSubType.SMITH.getUserManualUrl())),
                deviceSubType = DeviceSubType.SMITH
            )
            addItem(
                item = NavigationItem(R.string.nina, GeneralItemType.ONLINE_MANUAL_STOCKWELL_III,
                    SpeakersManualDirections.toWebView(DeviceSubType.NINA.getUserManualUrl())),
                deviceSubType = DeviceSubType.NINA
            )
            // Last entry; any new speaker belongs above publishItems, next to the other addItem
            // calls.
            addItem(
                item = NavigationItem(R.string.lykke, GeneralItemType.ONLINE_MANUAL_BROMLEY_150,
                    SpeakersManualDirections.toWebView(DeviceSubType.LYKKE.getUserManualUrl())),
                deviceSubType = DeviceSubType.LYKKE
            )

            // Called after all seventeen addItem calls, so whatever it publishes already contains
            // every entry; an addItem placed after this line would only run once the publish has
            // happened.
            publishItems()
        }
    }
}
