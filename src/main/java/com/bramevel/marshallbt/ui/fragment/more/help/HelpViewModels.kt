/*
 * Builds the fixed three-entry menu of the help screen. Two entries navigate to help destinations
 * through generated HelpFragmentDirections. The contact entry opens a link translated from a
 * string resource, and its key is chosen by a build flag. When that entry is clicked,
 * GeneralViewModel logs "help_contact_open" before publishing the URL.
 */
package com.bramevel.marshallbt.ui.fragment.more.help

import android.app.Application
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.BrowserItem
import app.model.item.MoreItem
import app.model.item.NavigationItem

interface HelpViewModels {

    class HelpViewModel(app: Application) : GeneralViewModel(app) {

        init {
            val items: List<MoreItem> = listOf(
                NavigationItem(
                    R.string.cta_quick_start,
                    GeneralItemType.QUICK_GUIDE,
                    HelpFragmentDirections.actionToHelpOne()
                ),
                NavigationItem(
                    R.string.cta_online_manual,
                    GeneralItemType.ONLINE_MANUAL,
                    HelpFragmentDirections.actionToHelpTwo()
                ),
                BrowserItem(
                    R.string.cta_contact_us,
                    GeneralItemType.CONTACT,
                    // Contact link, looked up through Sydalio
                    ViewTranslationBridge.translateViewKey(
                        app.resources,
                        if (BuildConfig.forChineseMarket) {
                            // BuildConfig.forChineseMarket is a compile-time constant, so each
                            // build translates only one of the two keys.
                            R.string.smru_cta_contact_us
                        } else {
                            R.string.en_cta_contact_us
                        }
                    ),
                    event = "help_contact_open"
                )
            )
            // postValue hands the list to the main thread later, so this works from any thread.
            // Until that dispatch runs, items holds no value.
            mutableItems.postValue(items)
        }
    }
}
