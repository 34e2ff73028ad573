/*
 * Produces the menu entries for a given ViewFlowController.ViewType by clearing one shared
 * ArrayList and refilling it in a switch. Each entry pairs a resolved title string with a
 * MainMenuItem.MenuItemType. The constructor only stores the Resources and creates the list, and
 * getMainMenuItemList rebuilds the list on each call. Callers therefore receive the same list
 * object every time, and its contents reflect only the latest request.
 */
package com.bramevel.marshallbt.model.mainmenu;

import android.content.res.Resources;

import com.sydalio.android.Sydalio;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.ViewFlowController;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the entries for one menu screen. Each title is looked up through Sydalio from the given
 * resources and paired with the MenuItemType that identifies the entry.
 */
public class MainMenuItemManager {
    /**
     * Single list reused for every request; getMainMenuItemList hands out this instance, so it is
     * state shared between the manager and every caller that kept an earlier result.
     */
    private List<MainMenuItem> mainMenuItemList;
    /**
     * Kept from construction and passed to every Sydalio lookup, so all titles come from this
     * Resources object.
     */
    private Resources resources;

    /**
     * Performs no string lookups; every title is resolved later, on each getMainMenuItemList call,
     * and is never cached here.
     */
    public MainMenuItemManager(Resources applicationResources) {
        this.resources = applicationResources;
        mainMenuItemList = new ArrayList<>();
    }

    /**
     * Returns the live field rather than a copy: a caller holding the HELP result (three entries)
     * that later requests MAIN_MENU_ABOUT finds its reference now holds the two about entries.
     */
    public List<MainMenuItem> getMainMenuItemList(ViewFlowController.ViewType viewFlowId) {
        // Must run before the return, since the field is only filled here; the previous contents
        // are discarded first.
        setCorrectItemsBasedOnMenuId(viewFlowId);
        return mainMenuItemList;
    }

    /**
     * Fills the field in place; each case adds its entries in the order written, which is the
     * order callers receive them in.
     */
    private void setCorrectItemsBasedOnMenuId(ViewFlowController.ViewType viewFlowId) {
        // Local alias of the field, not a new list; the adds below change the same object that
        // getMainMenuItemList returns.
        List<MainMenuItem> mainMenuItemList = this.mainMenuItemList;
        // Clearing first keeps entries from an earlier request from piling up: without it, asking
        // for SETTINGS twice would yield four entries instead of two.
        mainMenuItemList.clear();
        // No default branch, so a ViewType not listed here returns an empty list, and a null
        // viewFlowId makes the switch throw NullPointerException.
        switch (viewFlowId) {
            // Settings gets two entries, email subscription before analytics; reordering these add
            // calls reorders the returned list.
            case MAIN_MENU_SETTINGS:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_email_subscription),
                        MainMenuItem.MenuItemType.EMAIL_SUBSCRIPTION));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_analytics),
                        MainMenuItem.MenuItemType.ANALYTICS));
                break;
            case MAIN_MENU_HELP:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide),
                        MainMenuItem.MenuItemType.QUICK_GUIDE));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_online_manual),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_contact),
                        MainMenuItem.MenuItemType.CONTACT));
                break;
            // The title comes from the terms-and-conditions key while the type is
            // END_USER_LICENSE_AGREEMENT; code that reacts to a selection sees only the type, so
            // the two can change independently.
            case MAIN_MENU_ABOUT:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_terms_and_conditions),
                        MainMenuItem.MenuItemType.END_USER_LICENSE_AGREEMENT));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_foss),
                        MainMenuItem.MenuItemType.FREE_AND_OPEN_SOURCE_SOFTWARE));
                break;
            // Uses the same speakers and headphones-and-earbuds titles as the online manual
            // overview further down; only the QUICK_GUIDE_ types tell the two menus apart.
            case MAIN_MENU_QUICK_GUIDE_CATEGORY_OVERVIEW:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_speakers),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_SPEAKERS));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_headphones_and_earbuds),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_HEADPHONES_EARBUDS));
                break;
            // Resource keys are taken out of numeric order, item_4, item_6, then item_5, so the
            // third entry's title comes from item_5 while its type is QUICK_GUIDE_MOTIF_ANC.
            case MAIN_MENU_QUICK_GUIDE_CATEGORY_HEADPHONES_EARBUDS:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_4),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_MONITOR_II));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_6),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_MODE_II));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_5),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_MOTIF_ANC));
                break;
            // Keys item_1 to item_3 in order; these same three keys reappear in the online manual
            // speakers case with ONLINE_MANUAL_ types.
            case MAIN_MENU_QUICK_GUIDE_CATEGORY_SPEAKERS:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_1),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_ACTON_II));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_2),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_STANMORE_II));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_3),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_WOBURN_II));
                break;
            // The bluetooth pairing title key is shared with the Ozzy and Lennox cases, so editing
            // that string changes all three menus.
            case MAIN_MENU_QUICK_GUIDE_JOPLIN:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_bluetooth_pairing),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_JOPLIN_BLUETOOTH_PAIRING));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_couple_speakers),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_JOPLIN_COUPLE_SPEAKERS));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_play_pause_button),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_JOPLIN_PLAY_PAUSE_BUTTON));
                break;
            // Four entries, the only case here with more than three; the control knob title key is
            // also used by the Lennox case.
            case MAIN_MENU_QUICK_GUIDE_OZZY:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_bluetooth_pairing),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_OZZY_BLUETOOTH_PAIRING));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_anc_button),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_OZZY_ANC));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_m_button),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_OZZY_M_BUTTON));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_control_knob),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_OZZY_CONTROL_KNOB));
                break;
            // Each of the three Saxon types gets its own title key, and none of these keys is
            // reused by another case.
            case MAIN_MENU_QUICK_GUIDE_SAXON:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_getting_started),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_SAXON_GETTING_STARTED));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_touch_control),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_SAXON_TOUCH_CONTROL));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_charging_case),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_SAXON_CHARGING_CASE));
                break;
            // Key names use the getting_feature_ prefix while the types are numbered FEATURE_1 to
            // FEATURE_3; key N pairs with type N.
            case MAIN_MENU_QUICK_GUIDE_SAMMY:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_getting_feature_1),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_SAMMY_FEATURE_1));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_getting_feature_2),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_SAMMY_FEATURE_2));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_getting_feature_3),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_SAMMY_FEATURE_3));
                break;
            // Reuses the general bluetooth pairing and control knob keys shared with other cases,
            // plus an aux input key, paired with the numbered LENNOX_FEATURE_ types.
            case MAIN_MENU_QUICK_GUIDE_LENNOX:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_bluetooth_pairing),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_LENNOX_FEATURE_1));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_control_knob),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_LENNOX_FEATURE_2));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_aux_input),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_LENNOX_FEATURE_3));
                break;
            // The three Tyler cases follow one pattern: quick_guide_tyler_s_, _m_ or _l_ feature
            // keys 1 to 3 paired with the matching _FEATURE_N types, three entries each.
            case MAIN_MENU_QUICK_GUIDE_TYLER_S:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_s_feature_1),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_S_FEATURE_1));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_s_feature_2),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_S_FEATURE_2));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_s_feature_3),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_S_FEATURE_3));
                break;
            case MAIN_MENU_QUICK_GUIDE_TYLER_M:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_m_feature_1),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_M_FEATURE_1));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_m_feature_2),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_M_FEATURE_2));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_m_feature_3),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_M_FEATURE_3));
                break;
            case MAIN_MENU_QUICK_GUIDE_TYLER_L:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_l_feature_1),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_L_FEATURE_1));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_l_feature_2),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_L_FEATURE_2));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.quick_guide_tyler_l_feature_3),
                        MainMenuItem.MenuItemType.QUICK_GUIDE_TYLER_L_FEATURE_3));
                break;
            // Mirrors the quick guide category overview: same two titles in the same order, but
            // with ONLINE_MANUAL_ types.
            case MAIN_MENU_ONLINE_MANUAL_CATEGORY_OVERVIEW:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_speakers),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_SPEAKERS));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_headphones_and_earbuds),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_HEADPHONES_EARBUDS));
                break;
            // Same out-of-order keys as the quick guide headphones case (item_4, item_6, item_5),
            // with ONLINE_MANUAL_ types.
            case MAIN_MENU_ONLINE_MANUAL_CATEGORY_HEADPHONES_EARBUDS:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_4),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_MONITOR_II));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_6),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_MODE_II));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_5),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_MOTIF_ANC));
                break;
            // Speaker types here lack the _II suffix used in the quick guide speakers case,
            // although the title keys are the same item_1 to item_3.
            case MAIN_MENU_ONLINE_MANUAL_CATEGORY_SPEAKERS:
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_1),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_ACTON));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_2),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_STANMORE));
                mainMenuItemList.add(new MainMenuItem(Sydalio.getStringNoDefaultValue(resources, R.string.main_menu_item_quick_guide_item_3),
                        MainMenuItem.MenuItemType.ONLINE_MANUAL_WOBURN));
                break;
        }
    }
}
