/*
 * A menu entry pairs a display name with a MenuItemType, and each type constant carries a fixed
 * flag saying whether it needs the network. Both fields are set once in the constructor and only
 * read afterwards, and the flag is chosen per constant in the enum declaration and read through
 * isNetworkRelated.
 */
package com.bramevel.marshallbt.model.mainmenu;

/**
 * One entry of a menu screen: its translated title and the type that says what a click on it opens.
 */
public class MainMenuItem {
    private final String name;
    private final MenuItemType type;

    /**
     * Stores both arguments as given, with no checks: a null name or type is kept and handed back
     * by the getters.
     */
    public MainMenuItem(String name, MenuItemType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public MenuItemType getType() {
        return type;
    }

    /**
     * What an entry opens. The online manuals are web pages and the e-mail subscription talks to the
     * newsletter server: those need the network; the rest is shown from the app's own resources.
     */
    public enum MenuItemType {
        /**
         * The argument of each constant is its networkRelated flag. It is true for
         * EMAIL_SUBSCRIPTION and every ONLINE_MANUAL constant, and false for all the others, quick
         * guides included. Declaration order sets ordinal() and the order of values(), so
         * inserting a constant shifts the ordinals of those after it.
         */
        ROOT(false),
        ANALYTICS(false),
        CONTACT(false),
        EMAIL_SUBSCRIPTION(true),
        END_USER_LICENSE_AGREEMENT(false),
        FREE_AND_OPEN_SOURCE_SOFTWARE(false),
        MAIN_MENU_HELP(false),
        ONLINE_MANUAL(true),
        ONLINE_MANUAL_ACTON(true),
        ONLINE_MANUAL_ACTON_III(true),
        ONLINE_MANUAL_HEADPHONES_EARBUDS(true),
        ONLINE_MANUAL_MIDDLETON(true),
        ONLINE_MANUAL_MODE_II(true),
        ONLINE_MANUAL_MONITOR_II(true),
        ONLINE_MANUAL_MOTIF_ANC(true),
        ONLINE_MANUAL_SPEAKERS(true),
        ONLINE_MANUAL_STANMORE(true),
        ONLINE_MANUAL_STANMORE_III(true),
        ONLINE_MANUAL_WOBURN(true),
        ONLINE_MANUAL_WOBURN_III(true),
        QUICK_GUIDE(false),
        QUICK_GUIDE_ACTON_II(false),
        QUICK_GUIDE_ACTON_III(false),
        QUICK_GUIDE_HEADPHONES_EARBUDS(false),
        QUICK_GUIDE_JOPLIN_BLUETOOTH_PAIRING(false),
        QUICK_GUIDE_JOPLIN_COUPLE_SPEAKERS(false),
        QUICK_GUIDE_JOPLIN_PLAY_PAUSE_BUTTON(false),
        QUICK_GUIDE_LENNOX_FEATURE_1(false),
        QUICK_GUIDE_LENNOX_FEATURE_2(false),
        QUICK_GUIDE_LENNOX_FEATURE_3(false),
        QUICK_GUIDE_MIDDLETON(false),
        QUICK_GUIDE_MODE_II(false),
        QUICK_GUIDE_MONITOR_II(false),
        QUICK_GUIDE_MOTIF_ANC(false),
        QUICK_GUIDE_OZZY_ANC(false),
        QUICK_GUIDE_OZZY_BLUETOOTH_PAIRING(false),
        QUICK_GUIDE_OZZY_CONTROL_KNOB(false),
        QUICK_GUIDE_OZZY_M_BUTTON(false),
        QUICK_GUIDE_SAMMY_FEATURE_1(false),
        QUICK_GUIDE_SAMMY_FEATURE_2(false),
        QUICK_GUIDE_SAMMY_FEATURE_3(false),
        QUICK_GUIDE_SAXON_CHARGING_CASE(false),
        QUICK_GUIDE_SAXON_GETTING_STARTED(false),
        QUICK_GUIDE_SAXON_TOUCH_CONTROL(false),
        QUICK_GUIDE_SPEAKERS(false),
        QUICK_GUIDE_STANMORE_II(false),
        QUICK_GUIDE_STANMORE_III(false),
        QUICK_GUIDE_TYLER_L_FEATURE_1(false),
        QUICK_GUIDE_TYLER_L_FEATURE_2(false),
        QUICK_GUIDE_TYLER_L_FEATURE_3(false),
        QUICK_GUIDE_TYLER_M_FEATURE_1(false),
        QUICK_GUIDE_TYLER_M_FEATURE_2(false),
        QUICK_GUIDE_TYLER_M_FEATURE_3(false),
        QUICK_GUIDE_TYLER_S_FEATURE_1(false),
        QUICK_GUIDE_TYLER_S_FEATURE_2(false),
        QUICK_GUIDE_TYLER_S_FEATURE_3(false),
        QUICK_GUIDE_WOBURN_II(false),
        QUICK_GUIDE_WOBURN_III(false);

        /**
         * Final, so a constant's flag cannot change once the enum is initialized.
         */
        private final boolean networkRelated;

        MenuItemType(boolean networkRelated) {
            this.networkRelated = networkRelated;
        }

        /**
         * For example, ONLINE_MANUAL_WOBURN gives true and QUICK_GUIDE_WOBURN_III gives false.
         */
        public boolean isNetworkRelated() {
            return networkRelated;
        }
    }
}
