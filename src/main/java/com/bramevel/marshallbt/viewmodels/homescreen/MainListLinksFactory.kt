/*
 * Maps each link type to an icon drawable and a label, which ViewTranslationBridge translates from
 * a string resource key. The when covers every MainListLinkType, so a new type will not compile
 * until it gets a branch here. DeviceItemViewModel uses EQ for the left link and ANC or TRA for
 * the right.
 */
package com.bramevel.marshallbt.viewmodels.homescreen

import android.content.Context

import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.homescreen.HomeScreenItemLinkResources

class MainListLinksFactory {
    companion object {
        fun getLink(context: Context, type: MainListLinkType): HomeScreenItemLinkResources {
            return when (type) {
                MainListLinkType.EQ -> HomeScreenItemLinkResources(
                    R.drawable.ic_eq,
                    ViewTranslationBridge.translateViewKey(context.resources, R.string.speaker_list_item_EQ_link_uc)
                )
                MainListLinkType.ANC -> HomeScreenItemLinkResources(
                    R.drawable.ic_anc,
                    ViewTranslationBridge.translateViewKey(context.resources, R.string.speaker_list_item_ANC_link_uc)
                )
                // Transparency reuses the ANC icon and differs only in its translated label.
                MainListLinkType.TRA -> HomeScreenItemLinkResources(
                    R.drawable.ic_anc,
                    ViewTranslationBridge.translateViewKey(context.resources, R.string.transparency_tab_tra_uc)
                )
            }
        }
    }
}
