/*
 * Holds the view model behind the Joplin quick guide menu. Its constructor builds three items, for
 * Bluetooth pairing, coupling speakers and the play/pause button, and publishes them through the
 * inherited mutableItems. All three use the same action to the detailed screen. They differ only
 * in the layout type they pass, which goes along with the device subtype received from the
 * factory.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.model.more.QuickGuideFragmentLayoutType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

interface QuickGuideJoplinViewModels {

    class QuickGuideJoplinViewModel(app: Application, deviceSubType: DeviceSubType) : GeneralViewModel(app) {

        init {
            val items = listOf(
                NavigationItem(
                    name = R.string.quick_guide_joplin_main_video_bluetooth_pairing,
                    generalItemType = GeneralItemType.QUICK_GUIDE_JOPLIN_BLUETOOTH_PAIRING,
                    navDirection = QuickGuideJoplinFragmentDirections.actionToDetailedFragment(
                        QuickGuideFragmentLayoutType.BLUETOOTH_PAIRING.ordinal,
                        deviceSubType
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_joplin_main_video_couple_speakers,
                    generalItemType = GeneralItemType.QUICK_GUIDE_JOPLIN_COUPLE_SPEAKERS,
                    navDirection = QuickGuideJoplinFragmentDirections.actionToDetailedFragment(
                        QuickGuideFragmentLayoutType.COUPLE_SPEAKERS.ordinal,
                        deviceSubType
                    )
                ),
                NavigationItem(
                    name = R.string.quick_guide_joplin_main_video_play,
                    generalItemType = GeneralItemType.QUICK_GUIDE_JOPLIN_PLAY_PAUSE_BUTTON,
                    navDirection = QuickGuideJoplinFragmentDirections.actionToDetailedFragment(
                        QuickGuideFragmentLayoutType.PLAY_PAUSE_BUTTON.ordinal,
                        deviceSubType
                    )
                )
            )
            mutableItems.value = items
        }
    }
}
