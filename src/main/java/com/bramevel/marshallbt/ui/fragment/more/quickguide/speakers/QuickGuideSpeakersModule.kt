/*
 * Builds the speakers quick guide menu. QuickGuideSpeakersViewModel registers seventeen navigation
 * items in its constructor, each through addItem together with a DeviceSubType, and then calls
 * publishItems once after the last registration. The items come in three kinds: three open the
 * Joplin fragment with a subtype value, three open the Tyler main fragment with a subtype ordinal,
 * and the rest use fixed step actions with no arguments. The interface only acts as a namespace
 * for the view model.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.speakers

import android.app.Application
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.general.DeviceGeneralItemViewModel
import app.model.item.NavigationItem

interface QuickGuideSpeakersModule {
    class QuickGuideSpeakersViewModel(app: Application) :
        DeviceGeneralItemViewModel(app) {
        init {
            // In each Joplin entry the subtype passed to the direction and the one given to
            // addItem are the same constant, which keeps the destination and the item's device in
            // step; a new Joplin entry should pass the same value twice.
            addItem(
                NavigationItem(
                    2131887092,
                    GeneralItemType.QUICK_GUIDE_ACTON_II,
                    QuickGuideSpeakersDirections.toJoplinFragment(
                        R.string.quick_guide_acton_ii_title,
                        DeviceSubType.JOPLIN_S
                    )
                ),
                DeviceSubType.JOPLIN_S
            )
            addItem(
                NavigationItem(
                    2131887106,
                    GeneralItemType.QUICK_GUIDE_STANMORE_II,
                    QuickGuideSpeakersDirections.toJoplinFragment(
                        R.string.quick_guide_stanmore_ii_title,
                        DeviceSubType.JOPLIN_M
                    )
                ),
                DeviceSubType.JOPLIN_M
            )
            addItem(
                NavigationItem(
                    2131887117,
                    GeneralItemType.QUICK_GUIDE_WOBURN_II,
                    QuickGuideSpeakersDirections.toJoplinFragment(
                        R.string.quick_guide_woburn_ii_title,
                        DeviceSubType.JOPLIN_L
                    )
                ),
                DeviceSubType.JOPLIN_L
            )

            // The Tyler direction takes an Int, so the subtype is passed as its ordinal, which is
            // its position in DeviceSubType declaration order. Adding or reordering constants
            // before TYLER_S changes the number sent, and any code that turns it back into a
            // subtype has to use the same order.
            addItem(
                NavigationItem(
                    2131887125,
                    GeneralItemType.QUICK_GUIDE_ACTON_III,
                    QuickGuideSpeakersDirections.toTylerMainFragment(
                        R.string.quick_guide_acton_iii_title,
                        DeviceSubType.TYLER_S.ordinal
                    )
                ),
                DeviceSubType.TYLER_S
            )
            addItem(
                NavigationItem(
                    2131887127,
                    GeneralItemType.QUICK_GUIDE_STANMORE_III,
                    QuickGuideSpeakersDirections.toTylerMainFragment(
                        R.string.quick_guide_stanmore_iii_title,
                        DeviceSubType.TYLER_M.ordinal
                    )
                ),
                DeviceSubType.TYLER_M
            )
            addItem(
                NavigationItem(
                    2131887129,
                    GeneralItemType.QUICK_GUIDE_WOBURN_III,
                    QuickGuideSpeakersDirections.toTylerMainFragment(
                        R.string.quick_guide_woburn_iii_title,
                        DeviceSubType.TYLER_L.ordinal
                    )
                ),
                DeviceSubType.TYLER_L
            )

            // From here on the directions carry no arguments, so the page that opens depends only
            // on the action, and the subtype given to addItem is the only device link for these
            // items.
            addItem(
                NavigationItem(
                    2131887093,
                    GeneralItemType.QUICK_GUIDE_MIDDLETON,
                    QuickGuideSpeakersDirections.actionToStepFour()
                ),
                DeviceSubType.LENNOX
            )
            addItem(
                NavigationItem(
                    2131887095,
                    GeneralItemType.QUICK_GUIDE_IGGY,
                    QuickGuideSpeakersDirections.actionToStepThree()
                ),
                DeviceSubType.IGGY
            )
            addItem(
                NavigationItem(
                    2131887096,
                    GeneralItemType.QUICK_GUIDE_EMBERTON_II,
                    QuickGuideSpeakersDirections.actionToStepTwo()
                ),
                DeviceSubType.EMBERTON_II
            )
            // The step numbers in the action names do not follow list order; this entry uses step
            // eleven and the next uses step one, so each action has to be checked on its own when
            // editing.
            addItem(
                NavigationItem(
                    2131887102,
                    GeneralItemType.QUICK_GUIDE_WILLEN_II,
                    QuickGuideSpeakersDirections.actionToStepEleven()
                ),
                DeviceSubType.AMY_S
            )
            addItem(
                NavigationItem(
                    2131887103,
                    GeneralItemType.QUICK_GUIDE_EMBERTON_III,
                    QuickGuideSpeakersDirections.actionToStepOne()
                ),
                DeviceSubType.AMY_M
            )
            addItem(
                NavigationItem(
                    2131887107,
                    GeneralItemType.QUICK_GUIDE_ROBYN,
                    QuickGuideSpeakersDirections.actionToStepSeven()
                ),
                DeviceSubType.ROBYN
            )
            addItem(
                NavigationItem(
                    2131887108,
                    GeneralItemType.QUICK_GUIDE_TURNER,
                    QuickGuideSpeakersDirections.actionToStepNine()
                ),
                DeviceSubType.TURNER
            )
            // Unlike its neighbours, this item's first value is the R.string.wembley_nav_bar_title
            // resource, the same one QuickGuideWembleyMainFragment uses for its toolbar title.
            addItem(
                NavigationItem(
                    R.string.wembley_nav_bar_title,
                    GeneralItemType.QUICK_GUIDE_WEMBLEY,
                    QuickGuideSpeakersDirections.actionToStepTen()
                ),
                DeviceSubType.WEMBLEY
            )
            addItem(
                NavigationItem(
                    2131887110,
                    GeneralItemType.QUICK_GUIDE_SMITH,
                    QuickGuideSpeakersDirections.actionToStepEight()
                ),
                DeviceSubType.SMITH
            )
            addItem(
                NavigationItem(
                    2131887115,
                    GeneralItemType.QUICK_GUIDE_LYKKE,
                    QuickGuideSpeakersDirections.actionToStepFive()
                ),
                DeviceSubType.LYKKE
            )
            addItem(
                NavigationItem(
                    2131887111,
                    GeneralItemType.QUICK_GUIDE_NINA,
                    QuickGuideSpeakersDirections.actionToStepSix()
                ),
                DeviceSubType.NINA
            )
            // New entries belong above this call so they are registered before publishItems runs.
            publishItems()
        }
    }

}
