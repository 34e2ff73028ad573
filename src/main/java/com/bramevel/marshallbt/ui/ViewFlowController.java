package com.bramevel.marshallbt.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Utility class used to control the navigation
 */
public class ViewFlowController {

    /**
     * Enum used to indicate the desired desination
     * <p>
     * Used in Activity's ViewModel to communicate the view flow
     */
    public enum ViewType {
        /**
         * Callers compare these constants with == and switch on them, as ErrorFlow does, so
         * renaming or removing one breaks those branches.
         */
        UNKNOWN,
        BACK,
        HOME_SCREEN,
        OTA_PROGRESS,
        OTA_COMPLETED,
        SETUP_SCREEN,
        ABOUT_DEVICE,
        M_BUTTON_GVA_DETAIL,
        EQ_EXTENDED,
        COUPLE_SPEAKERS,
        COUPLE_MODE_SELECTION,
        COUPLE_DONE,
        COUPLE_HEADS_UP,
        COUPLE_IN_PROGRESS,
        FORGET_DEVICE,
        NOISE_CONTROL,
        AB_DETAIL,
        SAVE_DATA_SCREEN,
        SHARE_DATA_SCREEN,
        TAC_SCREEN,
        PRIVACY_POLICY_SCREEN,
        TENCENT_PRIVACY_POLICY_SCREEN,
        TENCENT_TAC_SCREEN,
        EMPTY_DEVICE_LIST,
        NON_EMPTY_DEVICE_LIST,
        DECOUPLING_SPINNER,
        GLOBAL_SETTINGS_BLUETOOTH,
        GLOBAL_SETTINGS_NETWORK,
        GLOBAL_SETTINGS_LOCATION,
        ERROR_OTA_DOWNLOAD,
        ERROR_OTA_FLASHING,
        ERROR_BLUETOOTH,
        ERROR_LOCATION,
        ERROR_NO_NETWORK,
        ERROR_OTA_UNDEFINED,
        ERROR_OTA_DISCONNECTED,
        ERROR_OTA_BATTERY_LOW,
        ENABLE_PAIRING,

        //Main Menu
        MAIN_MENU_SETTINGS,
        MAIN_MENU_HELP,
        MAIN_MENU_ABOUT,
        MAIN_MENU_EMAIL_SUBSCRIPTION,
        MAIN_MENU_ANALYTICS,

        MAIN_MENU_QUICK_GUIDE_CATEGORY_OVERVIEW,
        MAIN_MENU_QUICK_GUIDE_CATEGORY_HEADPHONES_EARBUDS,
        MAIN_MENU_QUICK_GUIDE_CATEGORY_SPEAKERS,
        MAIN_MENU_QUICK_GUIDE_JOPLIN,
        MAIN_MENU_QUICK_GUIDE_OZZY,
        MAIN_MENU_QUICK_GUIDE_SAXON,
        MAIN_MENU_QUICK_GUIDE_SAMMY,
        MAIN_MENU_QUICK_GUIDE_LENNOX,
        MAIN_MENU_QUICK_GUIDE_TYLER_S,
        MAIN_MENU_QUICK_GUIDE_TYLER_M,
        MAIN_MENU_QUICK_GUIDE_TYLER_L,

        MAIN_MENU_ONLINE_MANUAL_CATEGORY_OVERVIEW,
        MAIN_MENU_ONLINE_MANUAL_CATEGORY_HEADPHONES_EARBUDS,
        MAIN_MENU_ONLINE_MANUAL_CATEGORY_SPEAKERS,

        MAIN_MENU_CONTACT,
        MAIN_MENU_EULA,
        MAIN_MENU_FOSS,
        MAIN_MENU_QUICK_GUIDE_JOPLIN_BLUETOOTH_PAIRING,
        MAIN_MENU_QUICK_GUIDE_OZZY_BLUETOOTH_PAIRING,
        MAIN_MENU_QUICK_GUIDE_JOPLIN_COUPLE_SPEAKERS,
        MAIN_MENU_QUICK_GUIDE_JOPLIN_PLAY_PAUSE_BUTTON,
        MAIN_MENU_QUICK_GUIDE_OZZY_ANC,
        MAIN_MENU_QUICK_GUIDE_OZZY_M_BUTTON,
        MAIN_MENU_QUICK_GUIDE_OZZY_CONTROL_KNOB,
        MAIN_MENU_QUICK_GUIDE_SAXON_ITEM_1,
        MAIN_MENU_QUICK_GUIDE_SAXON_ITEM_2,
        MAIN_MENU_QUICK_GUIDE_SAXON_ITEM_3,
        MAIN_MENU_QUICK_GUIDE_SAMMY_ITEM_1,
        MAIN_MENU_QUICK_GUIDE_SAMMY_ITEM_2,
        MAIN_MENU_QUICK_GUIDE_SAMMY_ITEM_3,
        MAIN_MENU_QUICK_GUIDE_LENNOX_ITEM_1,
        MAIN_MENU_QUICK_GUIDE_LENNOX_ITEM_2,
        MAIN_MENU_QUICK_GUIDE_LENNOX_ITEM_3,
        MAIN_MENU_QUICK_GUIDE_TYLER_S_ITEM_1,
        MAIN_MENU_QUICK_GUIDE_TYLER_S_ITEM_2,
        MAIN_MENU_QUICK_GUIDE_TYLER_S_ITEM_3,
        MAIN_MENU_QUICK_GUIDE_TYLER_M_ITEM_1,
        MAIN_MENU_QUICK_GUIDE_TYLER_M_ITEM_2,
        MAIN_MENU_QUICK_GUIDE_TYLER_M_ITEM_3,
        MAIN_MENU_QUICK_GUIDE_TYLER_L_ITEM_1,
        MAIN_MENU_QUICK_GUIDE_TYLER_L_ITEM_2,
        MAIN_MENU_QUICK_GUIDE_TYLER_L_ITEM_3,
        MAIN_MENU_CONTACT_WEBSITE,
        MAIN_MENU_CONTACT_SUPPORT,
        MAIN_MENU_UNSUBSCRIBE,
        MAIN_MENU_ONLINE_MANUAL_DEVICE,
        MAIN_MENU_FOSS_WEBSITE,
        ONBOARDING_GUIDE,
        // The older device-settings list's destinations
        EQUALISER,
        ROOM_PLACEMENT,
        NIGHT_MODE,
        LIGHT,
        M_BUTTON,
        RENAME,
        SOUNDS,
        SOUNDS_AND_PROMPTS,
        TIMER_OFF,
        ECO_CHARGING,
        STACK_MODE,
        TOUCH_CONTROLS,
        TWO_BAND_EQ;

        /**
         * Each constant is one shared instance, so args set here stay attached to that constant
         * for every later user until setArgs replaces them.
         */
        private Bundle args;

        /**
         * Null until setArgs has been called on this constant.
         */
        @Nullable
        public Bundle getArgs() {
            return args;
        }

        /**
         * Returns the same constant so a call can be passed straight on, e.g.
         * ABOUT_DEVICE.setArgs(bundle) used as the destination itself.
         */
        public ViewType setArgs(@NonNull final Bundle bundle) {
            this.args = bundle;
            return this;
        }
    }
}
