/*
 * Supplies the user manual's top-level list: one view model whose constructor fills the inherited
 * item holder with two navigation entries, each pairing a title resource, an item type and a
 * destination from UserManualMainDirections.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.main

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem
import kotlin.collections.listOf

interface UserManualMainModels {

    // Lists the manual categories: speakers and headphones/earbuds
    class UserManualMainViewModel(app: Application) : GeneralViewModel(app) {
        init {
            // The list is built once in init and nothing here changes it afterwards, so each model
            // instance holds exactly these two entries.
            mutableItems.setValue(
                listOf(
                    NavigationItem(
                        name = R.string.speakers,
                        generalItemType = GeneralItemType.ONLINE_MANUAL_SPEAKERS,
                        navDirection = UserManualMainDirections.toGlossary()
                    ),
                    NavigationItem(
                        name = R.string.headphones_earbuds,
                        generalItemType = GeneralItemType.ONLINE_MANUAL_HEADPHONES_EARBUDS,
                        navDirection = UserManualMainDirections.toFaq()
                    )
                )
            )
        }
    }
}
