/*
 * Holds event name strings as package-private static final String constants, grouped by app area:
 * onboarding, devices and pairing, media player, equalizer, ANC, touch controls, other screens and
 * the tab bar. Being compile-time constants, their values are inlined into any class in this
 * package that reads them, so changing a value needs those classes recompiled too.
 */
package com.bramevel.marshallbt.model.fam;

/**
 * Analytics constants file
 */
public class FirebaseEventConstants {

    // Onboarding
    static final String EVENT_APP_ONBOARDING_SCREEN_1 = "onboarding_screen_1";
    /**
     * The values number the screen events 1 to 4, and a separate closed event carries no screen
     * number.
     */
    static final String EVENT_APP_ONBOARDING_SCREEN_2 = "onboarding_screen_2";
    static final String EVENT_APP_ONBOARDING_SCREEN_3 = "onboarding_screen_3";
    static final String EVENT_APP_ONBOARDING_SCREEN_4 = "onboarding_screen_4";
    static final String EVENT_APP_ONBOARDING_SCREEN_CLOSED = "onboarding_screen_closed";

    /**
     * Submitted and skipped are the two outcomes of the email step, each with its own value.
     */
    static final String EVENT_APP_ONBOARDING_EMAIL_SUBMITTED = "onboarding_email_submitted";
    static final String EVENT_APP_ONBOARDING_EMAIL_SKIPPED = "onboarding_email_skipped";

    static final String EVENT_APP_ONBOARDING_TERM_CONDITIONS_OPEN = "onboarding_terms_conditions_open";

    static final String EVENT_APP_ONBOARDING_PRIVACY_POLICY_OPEN = "onboarding_privacy_policy_open";
    /**
     * Three outcomes of the data-sharing choice, on, off and skipped, each a distinct value.
     */
    static final String EVENT_APP_ONBOARDING_SHARE_ANONYMOUS_DATA_ON = "onboarding_share_anonymous_data_on";
    static final String EVENT_APP_ONBOARDING_SHARE_ANONYMOUS_OFF = "onboarding_share_anonymous_off";
    static final String EVENT_APP_ONBOARDING_SHARE_SKIPPED = "onboarding_share_skipped";

    // Devices
    static final String EVENT_APP_DEVICES_OPEN = "devices_open";

    static final String EVENT_APP_ADD_DEVICE_OPEN = "add_device_open";
    /**
     * Pairing results are two separate events, success and failed, rather than one event with a
     * result parameter.
     */
    static final String EVENT_APP_PAIR_SUCCESS = "pair_success";
    static final String EVENT_APP_PAIR_FAILED = "pair_failed";

    // Media player
    static final String EVENT_APP_MEDIAPLAYER_OPEN = "mediaplayer_open";
    static final String EVENT_APP_MEDIAPLAYER_PLAY = "mediaplayer_play";
    static final String EVENT_APP_MEDIAPLAYER_NEXT = "mediaplayer_next";
    static final String EVENT_APP_MEDIAPLAYER_BACK = "mediaplayer_back";
    static final String EVENT_APP_MEDIAPLAYER_VOLUME = "mediaplayer_volume";

    // Equalizer
    static final String EVENT_APP_EQ_OPEN = "eq_open";
    /**
     * Besides opening the screen, the equalizer has separate values for preset and slot.
     */
    static final String EVENT_APP_EQ_PRESET = "eq_preset";
    static final String EVENT_APP_EQ_SLOT = "eq_slot";

    // ANC
    static final String EVENT_APP_ANC_ON = "anc_on";
    /**
     * One value per ANC state: on, off and transparency.
     */
    static final String EVENT_APP_ANC_OFF = "anc_off";
    static final String EVENT_APP_ANC_TRANSPARENCY = "anc_transparency";

    // Touch Controls
    static final String EVENT_APP_TOUCH_OPEN = "touch_open";

    // Other screens
    static final String EVENT_APP_SHOP_DEVICE_OPEN = "shop_device_open";
    static final String EVENT_APP_SHOP_HERO_OPEN = "shop_hero_open";
    static final String EVENT_APP_SETTINGS_OPEN = "settings_open";
    static final String EVENT_APP_ABOUT_OPEN = "about_open";
    static final String EVENT_APP_HELP_GUIDE_OPEN = "help_guide_open";
    static final String EVENT_APP_HELP_MANUAL_OPEN = "help_manual_open";
    static final String EVENT_APP_HELP_SUPPORT_OPEN = "help_support_open";
    /**
     * OTA has one start event and three ending values: finished, failed and cancelled.
     */
    static final String EVENT_APP_OTA_STARTED = "ota_started";
    static final String EVENT_APP_OTA_FINISHED = "ota_finished";
    static final String EVENT_APP_OTA_FAILED = "ota_failed";
    static final String EVENT_APP_OTA_CANCALED = "ota_cancaled";
    static final String EVENT_APP_SETTINGS_FORGET_OPEN = "settings_forget_open";
    static final String EVENT_APP_SETTINGS_FORGET_CLICKED = "settings_forget_clicked";
    static final String EVENT_APP_MORE_ANALYTICS_OPEN = "more_analytics_open";
    static final String EVENT_APP_MORE_TNC_OPEN = "more_tnc_open";
    static final String EVENT_APP_MORE_FOSS_OPEN = "more_foss_open";
    /**
     * Unlike every other value here, this one contains uppercase letters, so any exact-match
     * filter on it must keep the camelCase.
     */
    static final String EVENT_APP_MORE_VERSIONNUMBER_CLICKED = "more_versionNumber_clicked";

    // Tab bar
    static final String EVENT_APP_TAB_HOME_OPEN = "tab_home_open";
    /**
     * One open event per tab: home, shop, help and more.
     */
    static final String EVENT_APP_TAB_SHOP_OPEN = "tab_shop_open";
    static final String EVENT_APP_TAB_HELP_OPEN = "tab_help_open";
    static final String EVENT_APP_TAB_MORE_OPEN = "tab_more_open";

}
