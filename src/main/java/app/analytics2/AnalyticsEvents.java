/*
 * Holds the fixed strings used as analytics event names, along with a smaller set of key and value
 * strings such as "ButtonType" or "Left"; it has no methods and no state. Each member is a public
 * static final String set from a literal, so Java treats it as a compile-time constant and copies
 * the text into every class that reads it. A changed value reaches callers only after they are
 * recompiled. Renaming a constant leaves the recorded text alone, while editing a literal changes
 * the text recorded for that event.
 */
package app.analytics2;

import org.jetbrains.annotations.NotNull;

/**
 * Declared final so it can't be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one even though every member is static.
 */
public final class AnalyticsEvents {
    /**
     * The literals are never null, so the NotNull marks only record that for tools and callers.
     * Most event values are lower snake case, screen-open events end in _open, and toggles come as
     * _on/_off pairs.
     */
    @NotNull
    public static final String ABOUT_OPEN = "about_open";
    @NotNull
    public static final String ADAPTIVE_ANC_OFF = "adaptive_anc_off";
    @NotNull
    public static final String ADAPTIVE_ANC_ON = "adaptive_anc_on";
    @NotNull
    public static final String ADAPTIVE_LOUDNESS_OFF = "adaptive_loudness_off";
    @NotNull
    public static final String ADAPTIVE_LOUDNESS_ON = "adaptive_loudness_on";
    @NotNull
    public static final String ANC_BUTTON_OPEN = "anc_button_open";
    @NotNull
    public static final String ANC_BUTTON_SELECTION = "anc_button_selection";
    /**
     * The four android_14_ values share one prefix and differ only in their trailing words.
     */
    @NotNull
    public static final String ANDROID_14_CONTINUE = "android_14_continue";
    @NotNull
    public static final String ANDROID_14_REMOVE_DEVICE = "android_14_remove_device";
    @NotNull
    public static final String ANDROID_14_WARNING_DIALOG_SHOWN = "android_14_warning_dialog_shown";
    @NotNull
    public static final String ANDROID_14_WARNING_READ_MORE_CLICKED = "android_14_warning_read_more_clicked";
    /**
     * Unlike most values, this one keeps camel case before its underscore, so it can't be produced
     * by lower-casing the constant name; ECO_CHARGING_*, SPOTIFY_TAP_OPEN and the STACK_MODE_*
     * values are written in the same mixed style.
     */
    @NotNull
    public static final String AUTO_PLAY_PAUSE_TOGGLED = "autoPlayPause_toggled";
    @NotNull
    public static final String AUTO_TIMER_CLICKED = "auto_timer_clicked";
    @NotNull
    public static final String AUTO_TIMER_OPEN = "auto_timer_open";
    /**
     * The three auto_timer_saved_not_ values are distinct strings that differ only in their last
     * word.
     */
    @NotNull
    public static final String AUTO_TIMER_SAVED_NOT_CONNECTED = "auto_timer_saved_not_connected";
    @NotNull
    public static final String AUTO_TIMER_SAVED_NOT_PLAYING = "auto_timer_saved_not_playing";
    @NotNull
    public static final String AUTO_TIMER_SAVED_NOT_USED = "auto_timer_saved_not_used";
    /**
     * Battery preservation has four setting values, max, medium, none and low, plus an _open
     * value; low is declared further down among the bluetooth constants but carries the same
     * prefix.
     */
    @NotNull
    public static final String BATTERY_PRESERVATION_MAX = "battery_preservation_max";
    @NotNull
    public static final String BATTERY_PRESERVATION_MEDIUM = "battery_preservation_medium";
    @NotNull
    public static final String BATTERY_PRESERVATION_NONE = "battery_preservation_none";
    @NotNull
    public static final String BATTERY_PRESERVATION_OPEN = "battery_preservation_open";
    @NotNull
    public static final String BLUETOOTH_CONNECTION_CONTROL_CONNECT = "bluetooth_connection_control_connect";
    @NotNull
    public static final String BLUETOOTH_CONNECTION_CONTROL_DISCONNECT = "bluetooth_connection_control_disconnect";
    /**
     * Sits apart from the other battery_preservation_ constants; its place in the file has no
     * effect on its value.
     */
    @NotNull
    public static final String BATTERY_PRESERVATION_LOW = "battery_preservation_low";
    @NotNull
    public static final String BLUETOOTH_CONNECTION_CONTROL_OPEN = "bluetooth_connection_control_open";
    @NotNull
    public static final String BLUETOOTH_CONNECTION_CONTROL_REMOVE = "bluetooth_connection_control_remove";
    @NotNull
    public static final String BLUETOOTH_OFF = "bluetooth_off";
    @NotNull
    public static final String BROADCAST_LISTENING_CONNECT = "broadcast_listening_connect";
    @NotNull
    public static final String BROADCAST_LISTENING_OPEN = "broadcast_listening_open";
    @NotNull
    public static final String BROADCAST_LISTENING_SCAN_QR_CODE = "broadcast_listening_scan_qr_code";
    @NotNull
    public static final String BROADCAST_SHARING_OPEN = "broadcast_sharing_open";
    @NotNull
    public static final String BROADCAST_SHARING_START = "broadcast_sharing_start";
    @NotNull
    public static final String BROADCAST_SHARING_STOP = "broadcast_sharing_stop";
    /**
     * Written in PascalCase with no underscores, as are DEVICE_TYPE, FW_VERSION, NEW_FW_VERSION,
     * OLD_FW_VERSION, PRESET_NAME, SCREEN, SLOT and MODE, which sets them apart from the
     * snake-case event values.
     */
    @NotNull
    public static final String BUTTON_TYPE = "ButtonType";
    /**
     * The coupling_ values form one set, open, success, fail and incompatible, separate from
     * pair_success and pair_failed further down, which spell failure differently.
     */
    @NotNull
    public static final String COUPLING_FAIL = "coupling_fail";
    @NotNull
    public static final String COUPLING_INCOMPATIBLE = "coupling_incompatible";
    @NotNull
    public static final String COUPLING_OPEN = "coupling_open";
    @NotNull
    public static final String COUPLING_SUCCESS = "coupling_success";
    /**
     * Contains a space and capitals, as do DO_NOTHING, GOOGLE_ASSISTANT, SPOTIFY_TAP and
     * VOICE_ASSISTANT, so any comparison against these must match spacing and case exactly.
     */
    @NotNull
    public static final String CUSTOM_ASSISTANT = "Custom Assistant";
    @NotNull
    public static final String DEVICES_CONNECT_CLICKED = "devices_connect_clicked";
    @NotNull
    public static final String DEVICES_OPEN = "devices_open";
    @NotNull
    public static final String DEVICES_SCANNING_OPEN = "devices_scanning_open";
    @NotNull
    public static final String DEVICES_SETTINGS_OPEN = "devices_settings_open";
    @NotNull
    public static final String DEVICES_SWITCH_CLICKED = "devices_switch_clicked";
    /**
     * Lower snake case like the events, though its name does not end in an action word such as
     * open or clicked.
     */
    @NotNull
    public static final String DEVICE_SN_HASH = "device_sn_hash";
    @NotNull
    public static final String DEVICE_TYPE = "DeviceType";
    @NotNull
    public static final String DO_NOTHING = "Do nothing";
    @NotNull
    public static final String ECO_CHARGING_OFF = "ecoCharging_off";
    @NotNull
    public static final String ECO_CHARGING_ON = "ecoCharging_on";
    @NotNull
    public static final String ECO_CHARGING_OPEN = "ecoCharging_open";
    /**
     * EQ and EQUALISER are two different strings, "EQ" and "Equaliser", so one can't stand in for
     * the other.
     */
    @NotNull
    public static final String EQ = "EQ";
    @NotNull
    public static final String EQUALISER = "Equaliser";
    @NotNull
    public static final String EQ_BASS_CLICKED = "eq_bass_clicked";
    @NotNull
    public static final String EQ_OPEN = "eq_open";
    @NotNull
    public static final String EQ_PRESET = "eq_preset";
    /**
     * The literal does not contain the word used in the constant's name, so search by the literal,
     * not the name, when matching recorded data.
     */
    @NotNull
    public static final String EQ_PRESET_BRAND = "eq_preset_marshall";
    @NotNull
    public static final String EQ_PRESET_OPEN = "eq_preset_open";
    @NotNull
    public static final String EQ_PRESET_PUSH = "eq_preset_push";
    @NotNull
    public static final String EQ_PRESET_VOICE = "eq_preset_voice";
    /**
     * EQ_SLOT holds "eq_slot" while SLOT holds "Slot"; String.equals is case-sensitive, so these
     * two never compare equal.
     */
    @NotNull
    public static final String EQ_SLOT = "eq_slot";
    @NotNull
    public static final String EQ_TREBLE_CLICKED = "eq_treble_clicked";
    @NotNull
    public static final String EXPLORE_DEVICE_OPEN = "explore_device_open";
    @NotNull
    public static final String EXPLORE_HERO_OPEN = "explore_hero_open";
    @NotNull
    public static final String FW_VERSION = "FWVersion";
    @NotNull
    public static final String GOOGLE_ASSISTANT = "Google Assistant";
    @NotNull
    public static final String GOOGLE_FIND_HUB_OPEN = "google_find_hub_open";
    @NotNull
    public static final String HELP_CONTACT_OPEN = "help_contact_open";
    @NotNull
    public static final String HELP_MANUAL_OPEN = "help_manual_open";
    @NotNull
    public static final String HELP_QUICK_GUIDE_OPEN = "help_quick_guide_open";
    @NotNull
    public static final String INTERACTION_SOUNDS_OFF = "interaction_sounds_off";
    @NotNull
    public static final String INTERACTION_SOUNDS_ON = "interaction_sounds_on";
    @NotNull
    public static final String LEFT = "Left";
    @NotNull
    public static final String LIGHT_OPEN = "light_open";
    @NotNull
    public static final String LIGHT_TOGGLED = "light_toggled";
    @NotNull
    public static final String M_BUTTON_OPEN = "m_button_open";
    @NotNull
    public static final String M_BUTTON_SELECTION = "m_button_selection";
    /**
     * The mediaplayer_ group covers back, next, open, play and volume, plus four source_ values
     * that differ only in their final word.
     */
    @NotNull
    public static final String MEDIAPLAYER_BACK = "mediaplayer_back";
    @NotNull
    public static final String MEDIAPLAYER_NEXT = "mediaplayer_next";
    @NotNull
    public static final String MEDIAPLAYER_OPEN = "mediaplayer_open";
    @NotNull
    public static final String MEDIAPLAYER_PLAY = "mediaplayer_play";
    @NotNull
    public static final String MEDIAPLAYER_SOURCE_AUX = "mediaplayer_source_aux";
    @NotNull
    public static final String MEDIAPLAYER_SOURCE_BLUETOOTH = "mediaplayer_source_bluetooth";
    @NotNull
    public static final String MEDIAPLAYER_SOURCE_HDMI = "mediaplayer_source_hdmi";
    @NotNull
    public static final String MEDIAPLAYER_SOURCE_RCA = "mediaplayer_source_rca";
    @NotNull
    public static final String MEDIAPLAYER_VOLUME = "mediaplayer_volume";
    /**
     * "Mini", like "Mute", "Off", "Standard" and "Strobe", is a single capitalised word rather
     * than snake case.
     */
    @NotNull
    public static final String MINI = "Mini";
    @NotNull
    public static final String MODE = "Mode";
    /**
     * The more_ values all end in _open except more_version_number_clicked, which ends in a click
     * action.
     */
    @NotNull
    public static final String MORE_ABOUT_US_OPEN = "more_about_us_open";
    @NotNull
    public static final String MORE_ANALYTICS_OPEN = "more_analytics_open";
    @NotNull
    public static final String MORE_FOSS_OPEN = "more_foss_open";
    @NotNull
    public static final String MORE_HELP_OPEN = "more_help_open";
    @NotNull
    public static final String MORE_NEWSLETTER_OPEN = "more_newsletter_open";
    @NotNull
    public static final String MORE_TNC_OPEN = "more_tnc_open";
    @NotNull
    public static final String MORE_VERSION_NUMBER_CLICKED = "more_version_number_clicked";
    @NotNull
    public static final String MUTE = "Mute";
    @NotNull
    public static final String NEW_FW_VERSION = "NewFWVersion";
    @NotNull
    public static final String NIGHT_MODE_OFF = "night_mode_off";
    @NotNull
    public static final String NIGHT_MODE_ON = "night_mode_on";
    @NotNull
    public static final String NIGHT_MODE_OPEN = "night_mode_open";
    /**
     * Written entirely in camel case with no underscores, as are the three PLAYBACK_ONLY_* values
     * below, unlike the noise_control_ values that follow.
     */
    @NotNull
    public static final String NOISE_CANCELLING_TRANSPARENCY_TOGGLE = "noiseCancellingTransparencyToggle";
    /**
     * The noise_control_ values are anc, transparency and off, while the noise_control_level_ ones
     * are anc, open and transparency.
     */
    @NotNull
    public static final String NOISE_CONTROL_ANC = "noise_control_anc";
    @NotNull
    public static final String NOISE_CONTROL_LEVEL_ANC = "noise_control_level_anc";
    @NotNull
    public static final String NOISE_CONTROL_LEVEL_OPEN = "noise_control_level_open";
    @NotNull
    public static final String NOISE_CONTROL_LEVEL_TRANSPARENCY = "noise_control_level_transparency";
    @NotNull
    public static final String NOISE_CONTROL_OFF = "noise_control_off";
    @NotNull
    public static final String NOISE_CONTROL_TRANSPARENCY = "noise_control_transparency";
    @NotNull
    public static final String OFF = "Off";
    @NotNull
    public static final String OLD_FW_VERSION = "OldFWVersion";
    /**
     * Onboarding screens 1 to 5 each have their own constant with the number written into the
     * literal, so a sixth screen needs a new constant.
     */
    @NotNull
    public static final String ONBOARDING_EMAIL_SKIPPED = "onboarding_email_skipped";
    @NotNull
    public static final String ONBOARDING_EMAIL_SUBMITTED = "onboarding_email_submitted";
    @NotNull
    public static final String ONBOARDING_PRIVACY_POLICY_OPEN = "onboarding_privacy_policy_open";
    @NotNull
    public static final String ONBOARDING_SCREEN_1_OPEN = "onboarding_screen_1_open";
    @NotNull
    public static final String ONBOARDING_SCREEN_2_OPEN = "onboarding_screen_2_open";
    @NotNull
    public static final String ONBOARDING_SCREEN_3_OPEN = "onboarding_screen_3_open";
    @NotNull
    public static final String ONBOARDING_SCREEN_4_OPEN = "onboarding_screen_4_open";
    @NotNull
    public static final String ONBOARDING_SCREEN_5_OPEN = "onboarding_screen_5_open";
    @NotNull
    public static final String ONBOARDING_SCREEN_CLOSED = "onboarding_screen_closed";
    /**
     * The on and off values are not symmetric: the on value contains _data_ and the off value does
     * not, so one can't be derived from the other by swapping the suffix.
     */
    @NotNull
    public static final String ONBOARDING_SHARE_ANONYMOUS_DATA_ON = "onboarding_share_anonymous_data_on";
    @NotNull
    public static final String ONBOARDING_SHARE_ANONYMOUS_OFF = "onboarding_share_anonymous_off";
    @NotNull
    public static final String ONBOARDING_SHARE_SKIPPED = "onboarding_share_skipped";
    @NotNull
    public static final String ONBOARDING_TERMS_CONDITIONS_OPEN = "onboarding_terms_conditions_open";
    /**
     * OTA values come in two sets, plain (started, finished, failed, cancelled) and force
     * (started, finished, failed); the force set has no cancelled value.
     */
    @NotNull
    public static final String OTA_CANCELLED = "ota_cancelled";
    @NotNull
    public static final String OTA_FAILED = "ota_failed";
    @NotNull
    public static final String OTA_FINISHED = "ota_finished";
    @NotNull
    public static final String OTA_FORCE_FAILED = "ota_force_failed";
    @NotNull
    public static final String OTA_FORCE_FINISHED = "ota_force_finished";
    @NotNull
    public static final String OTA_FORCE_STARTED = "ota_force_started";
    @NotNull
    public static final String OTA_STARTED = "ota_started";
    @NotNull
    public static final String PAIR_FAILED = "pair_failed";
    @NotNull
    public static final String PAIR_SUCCESS = "pair_success";
    /**
     * placement_edge_ has yes and no values, and the wall values number three, one of which,
     * placement_wall_freeStanding, switches to camel case after its last underscore.
     */
    @NotNull
    public static final String PLACEMENT_EDGE_NO = "placement_edge_no";
    @NotNull
    public static final String PLACEMENT_EDGE_YES = "placement_edge_yes";
    @NotNull
    public static final String PLACEMENT_HELP_OPEN = "placement_help_open";
    @NotNull
    public static final String PLACEMENT_OPEN = "placement_open";
    @NotNull
    public static final String PLACEMENT_WALL = "placement_wall";
    @NotNull
    public static final String PLACEMENT_WALL_CORNER = "placement_wall_corner";
    @NotNull
    public static final String PLACEMENT_WALL_FREE_STANDING = "placement_wall_freeStanding";
    @NotNull
    public static final String PLAYBACK_ONLY_NOISE_CANCELLING_TOGGLE = "playbackOnlyNoiseCancellingToggle";
    @NotNull
    public static final String PLAYBACK_ONLY_NOISE_CANCELLING_TRANSPARENCY_TOGGLE = "playbackOnlyNoiseCancellingTransparencyToggle";
    @NotNull
    public static final String PLAYBACK_ONLY_TRANSPARENCY_TOGGLE = "playbackOnlyTransparencyToggle";
    @NotNull
    public static final String PRESET_NAME = "PresetName";
    @NotNull
    public static final String RENAME_OPEN = "rename_open";
    @NotNull
    public static final String RENAME_SUBMITTED = "rename_submitted";
    @NotNull
    public static final String RIGHT = "Right";
    @NotNull
    public static final String SCREEN = "Screen";
    /**
     * The settings_forget_ values cover open, clicked and cancelled.
     */
    @NotNull
    public static final String SETTINGS_FORGET_CANCELLED = "settings_forget_cancelled";
    @NotNull
    public static final String SETTINGS_FORGET_CLICKED = "settings_forget_clicked";
    @NotNull
    public static final String SETTINGS_FORGET_OPEN = "settings_forget_open";
    @NotNull
    public static final String SLOT = "Slot";
    /**
     * MIVORO is a capitalised word; the four mivoro_ event values below use the same word in lower
     * case.
     */
    @NotNull
    public static final String MIVORO = "Mivoro";
    @NotNull
    public static final String MIVORO_OFF = "mivoro_off";
    @NotNull
    public static final String MIVORO_ON = "mivoro_on";
    @NotNull
    public static final String MIVORO_OPEN = "mivoro_open";
    @NotNull
    public static final String MIVORO_RESET = "mivoro_reset";
    @NotNull
    public static final String SPOTIFY_TAP = "Spotify Tap";
    @NotNull
    public static final String SPOTIFY_TAP_OPEN = "spotifyTap_open";
    /**
     * The stackMode_ values mix camel case and underscores throughout, for example
     * stackMode_add_endSession, so each must be copied character for character.
     */
    @NotNull
    public static final String STACK_MODE_ADD_DONE = "stackMode_add_done";
    @NotNull
    public static final String STACK_MODE_ADD_END_SESSION = "stackMode_add_endSession";
    @NotNull
    public static final String STACK_MODE_ADD_PARTY_PLAY = "stackMode_add_party_play";
    @NotNull
    public static final String STACK_MODE_GUIDE_OPEN = "stackMode_guide_open";
    @NotNull
    public static final String STACK_MODE_OPEN = "stackMode_open";
    @NotNull
    public static final String STACK_MODE_SOUND_CONFIRM = "stackMode_soundConfirm";
    @NotNull
    public static final String STACK_MODE_START_PARTY = "stackMode_startParty";
    @NotNull
    public static final String STANDARD = "Standard";
    @NotNull
    public static final String STROBE = "Strobe";
    /**
     * One tab_..._open value for each of three tabs: explore, home and more.
     */
    @NotNull
    public static final String TAB_EXPLORE_OPEN = "tab_explore_open";
    @NotNull
    public static final String TAB_HOME_OPEN = "tab_home_open";
    @NotNull
    public static final String TAB_MORE_OPEN = "tab_more_open";
    /**
     * The touch_ values cover open, a toggle, and two selections, one for a mode and one for a
     * custom action.
     */
    @NotNull
    public static final String TOUCH_CUSTOM_ACTION_SELECTED = "touch_custom_action_selected";
    @NotNull
    public static final String TOUCH_MODE_SELECTED = "touch_mode_selected";
    @NotNull
    public static final String TOUCH_OPEN = "touch_open";
    @NotNull
    public static final String TOUCH_TOGGLE = "touch_toggle";
    /**
     * The three usbc_ values end in _selected and name audio in, charge out, or both.
     */
    @NotNull
    public static final String USBC_AUDIO_IN_SELECTED = "usbc_audio_in_selected";
    @NotNull
    public static final String USBC_BOTH_SELECTED = "usbc_both_selected";
    @NotNull
    public static final String USBC_CHARGE_OUT_SELECTED = "usbc_charge_out_selected";
    @NotNull
    public static final String VOICE_ASSISTANT = "Voice Assistant";
    /**
     * A start and end pair whose shared prefix has upper-case letters inside it.
     */
    @NotNull
    public static final String WOBURNIII_CRITICAL_FIRMWARE_UPDATE_END = "woburnIII_critical_firmware_update_end";
    @NotNull
    public static final String WOBURNIII_CRITICAL_FIRMWARE_UPDATE_START = "woburnIII_critical_firmware_update_start";
}
