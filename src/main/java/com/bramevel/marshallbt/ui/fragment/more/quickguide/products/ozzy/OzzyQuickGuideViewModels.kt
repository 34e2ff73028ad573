/*
 * Builds the fixed list of four Ozzy quick-guide entries for the Ozzy main screen. Each entry
 * pairs a header string and an item type with a navigation action. The action's image and text id
 * are read back out of the bundles in OzzyStepBundles, so building this view model is what first
 * builds those bundles.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.ozzy

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import app.model.item.NavigationItem

/**
 * The interface declares no members of its own and only groups the view model class below.
 */
internal interface OzzyQuickGuideViewModels {

    /**
     * The Application goes straight to GeneralViewModel; this class adds nothing but the item
     * list.
     */
    class OzzyViewModel(app: Application) : GeneralViewModel(app) {
        /**
         * The list is built once, when the instance is constructed, and is never changed
         * afterwards in this class.
         */
        init {
            // Items are posted in display order: Bluetooth, ANC, M button, control knob. Each maps
            // to the step bundle with the same position, one to four. The keys read here must
            // match the ones OzzyStepBundles writes. If "EXTRA_IMAGE" is missing, getParcelable
            // returns null and the !! throws during construction. If "EXTRA_TEXT_ID" is missing,
            // getInt silently yields 0. The first argument of each action is a literal integer
            // passed through unchanged.
            mutableItems.postValue(
                listOf(
                    // BLUETOOTH
                    NavigationItem(
                        name = R.string.settings_header_ozzy_bluetooth,
                        generalItemType = GeneralItemType.QUICK_GUIDE_OZZY_BLUETOOTH_PAIRING,
                        navDirection = QuickGuideOzzyDirections.openOzzyQuickGuideAction(
                            2131887028,
                            OzzyStepBundles.stepOneArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            OzzyStepBundles.stepOneArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    // ANC
                    NavigationItem(
                        name = R.string.settings_header_ozzy_anc,
                        generalItemType = GeneralItemType.QUICK_GUIDE_OZZY_ANC,
                        navDirection = QuickGuideOzzyDirections.openOzzyQuickGuideAction(
                            2131887020,
                            OzzyStepBundles.stepTwoArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            OzzyStepBundles.stepTwoArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    // M BUTTON
                    NavigationItem(
                        name = R.string.settings_header_ozzy_m_button,
                        generalItemType = GeneralItemType.QUICK_GUIDE_OZZY_M_BUTTON,
                        navDirection = QuickGuideOzzyDirections.openOzzyQuickGuideAction(
                            2131887068,
                            OzzyStepBundles.stepThreeArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            OzzyStepBundles.stepThreeArgs.getInt("EXTRA_TEXT_ID")
                        )
                    ),
                    // CONTROL KNOB
                    NavigationItem(
                        name = R.string.settings_header_ozzy_control_knob,
                        generalItemType = GeneralItemType.QUICK_GUIDE_OZZY_CONTROL_KNOB,
                        navDirection = QuickGuideOzzyDirections.openOzzyQuickGuideAction(
                            2131887034,
                            OzzyStepBundles.stepFourArgs.getParcelable<ImageResource>("EXTRA_IMAGE")!!,
                            OzzyStepBundles.stepFourArgs.getInt("EXTRA_TEXT_ID")
                        )
                    )
                )
            )
        }
    }
}
