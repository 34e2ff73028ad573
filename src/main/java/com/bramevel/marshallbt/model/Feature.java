/*
 * Lists the device capabilities that callers such as DeviceFeatureQuery and BaseDeviceState take
 * as a Feature. Each constant carries a FeatureType fixed at class initialization and read back
 * through getType. Every constant but BROADCAST_SENDER passes a literal tag; that one computes it
 * from Environment.isProduction().
 */
package com.bramevel.marshallbt.model;

import com.bramevel.marshallbt.utils.Environment;

import org.jetbrains.annotations.NotNull;

/**
 * values() and ordinal() follow declaration order, so inserting a constant in the middle shifts
 * the ordinal of every constant after it.
 */
public enum Feature {
    NO_FEATURE(FeatureType.STATIC),
    VOLUME(FeatureType.DYNAMIC),
    VOLUME_LIMIT(FeatureType.DYNAMIC),
    PLAY_CONTROL(FeatureType.DYNAMIC),
    CONNECTION_STATE(FeatureType.STATIC),
    OTA_UPDATE(FeatureType.STATIC),
    /**
     * All five OTA_UPDATE variants, including FORCED_OTA_UPDATE below, are tagged STATIC.
     */
    TYMPHANY_OTA_UPDATE(FeatureType.STATIC),
    GAIA_OTA_UPDATE(FeatureType.STATIC),
    LORVEVEL_OTA_UPDATE(FeatureType.STATIC),
    FORCED_OTA_UPDATE(FeatureType.STATIC),
    SPEAKER_INFO(FeatureType.STATIC),
    EQ_CUSTOM_SETTING(FeatureType.DYNAMIC),
    LIGHT(FeatureType.STATIC),
    RENAME(FeatureType.STATIC),
    COUPLING_CONNECTION(FeatureType.STATIC),
    COUPLING_CHANNEL(FeatureType.STATIC),
    COUPLING_VERSION_3(FeatureType.STATIC),
    SOUNDS_SETTINGS(FeatureType.STATIC),
    BLUETOOTH_SOURCE(FeatureType.STATIC),
    AUX_SOURCE(FeatureType.STATIC),
    RCA_SOURCE(FeatureType.STATIC),
    HDMI_SOURCE(FeatureType.STATIC),
    SONG_INFO(FeatureType.DYNAMIC),
    M_BUTTON(FeatureType.STATIC),
    ACTION_BUTTON_SINGLE(FeatureType.DYNAMIC),
    ACTION_BUTTON_HEADPHONES(FeatureType.DYNAMIC),
    ACTION_BUTTON_EARBUDS(FeatureType.DYNAMIC),
    SPOTIFY_TAP(FeatureType.STATIC),
    ANC_TRA_4_LVL(FeatureType.STATIC),
    /**
     * Related names do not share one tag: AUTO_PLAY_PAUSE is DYNAMIC but its wear-sensor variant
     * below is STATIC, so check each constant rather than copying a neighbour's type.
     */
    AUTO_PLAY_PAUSE(FeatureType.DYNAMIC),
    AUTO_PLAY_PAUSE_USING_WEAR_SENSOR_OFF(FeatureType.STATIC),
    ANC_MODE(FeatureType.DYNAMIC),
    TIMER_OFF(FeatureType.STATIC),
    AUTO_OFF_TIMER(FeatureType.DYNAMIC),
    POWER_OFF_TIMER(FeatureType.STATIC),
    EQ_STEP_CHANGE(FeatureType.DYNAMIC),
    MIVORO(FeatureType.DYNAMIC),
    DYNAMIC_AUDIO(FeatureType.DYNAMIC),
    /**
     * The five battery-level constants from here through EARBUDS_WITH_CASE_BATTERY_LEVEL are all
     * DYNAMIC.
     */
    BATTERY(FeatureType.DYNAMIC),
    BATTERY_LEVEL(FeatureType.DYNAMIC),
    BATTERY_LEVEL_STATUS(FeatureType.DYNAMIC),
    EARBUDS_BATTERY_LEVEL(FeatureType.DYNAMIC),
    EARBUDS_WITH_CASE_BATTERY_LEVEL(FeatureType.DYNAMIC),
    AUTO_CONNECT(FeatureType.DYNAMIC),
    /**
     * PAIRING_MODE_STATUS is STATIC while its _ADV variant is DYNAMIC.
     */
    PAIRING_MODE_STATUS(FeatureType.STATIC),
    PAIRING_MODE_STATUS_ADV(FeatureType.DYNAMIC),
    ROOM_PLACEMENT(FeatureType.DYNAMIC),
    NIGHT_MODE(FeatureType.DYNAMIC),
    AUDIO_SOURCE(FeatureType.DYNAMIC),
    ECO_CHARGING(FeatureType.DYNAMIC),
    /**
     * Within the battery-preservation trio only the SIMPLE variant is DYNAMIC.
     */
    BATTERY_PRESERVATION(FeatureType.STATIC),
    BATTERY_PRESERVATION_SIMPLE(FeatureType.DYNAMIC),
    BATTERY_PRESERVATION_SHOW_BATTERY_CONSUMPTION(FeatureType.STATIC),
    TWO_BAND_GRAPHICAL_EQ(FeatureType.DYNAMIC),
    TONE_CONTROL(FeatureType.DYNAMIC),
    AUX_SOURCE_CONFIGURABLE(FeatureType.STATIC),
    HOME_LIST_LINKS(FeatureType.STATIC),
    SOUNDS_SETTINGS_MEDIA_CONTROL(FeatureType.STATIC),
    SOUNDS_AND_PROMPTS_SETTINGS(FeatureType.DYNAMIC),
    SIMPLE_SOUND_AND_PROMPTS_SETTINGS(FeatureType.STATIC),
    ANC_CANCELLING(FeatureType.DYNAMIC),
    ANC_TRANSPARENCY(FeatureType.DYNAMIC),
    TOUCH_LOCK(FeatureType.DYNAMIC),
    STACK_MODE(FeatureType.STATIC),
    PARTY_MODE(FeatureType.DYNAMIC),
    SIMPLE_PAIRING(FeatureType.STATIC),
    CUSTOM_LORVEVEL_EQ(FeatureType.STATIC),
    BLOCK_CHANGES_FOR_NON_CUSTOM_EQ(FeatureType.STATIC),
    CUSTOM_EQ_PRESET_DISABLED(FeatureType.STATIC),
    FIRST_EQ_TAB_PRESET_ENABLED(FeatureType.STATIC),
    CUSTOM_ACTION_VOLUME(FeatureType.STATIC),
    FORGET(FeatureType.STATIC),
    ERGONOMIC_TOUCH_CONTROLS(FeatureType.STATIC),
    REFRESH_GATT_CACHE_WITH_SERVICE_CHANGED(FeatureType.STATIC),
    REFRESH_GATT_CACHE_WITH_HACK(FeatureType.STATIC),
    BT_CONNECTION_CONTROL(FeatureType.DYNAMIC),
    HAS_USB_C_CABLE(FeatureType.STATIC),
    BROADCAST_SCANNER(FeatureType.DYNAMIC),
    /**
     * Unlike every other constant, the type here depends on Environment.isProduction(): STATIC
     * when it is true, DYNAMIC otherwise. It is read once at class initialization, so a later
     * change of environment leaves the first result in place.
     */
    BROADCAST_SENDER(
            (Environment.isProduction() ? FeatureType.STATIC : FeatureType.DYNAMIC)
    ),
    ADAPTIVE_ANC(FeatureType.STATIC),
    USB_CONFIG(FeatureType.DYNAMIC),
    LE_AUDIO_CONFIG(FeatureType.DYNAMIC),
    LED_INTENSITY(FeatureType.DYNAMIC),
    AUDIO_FEATURE_CONFIG(FeatureType.DYNAMIC),
    AUDIO_INPUT_FEATURE_CONFIG(FeatureType.DYNAMIC),
    SHOW_GATT_AUTH_ALERT(FeatureType.STATIC),
    GOOGLE_FIND_HUB(FeatureType.STATIC),

    /**
     * The lone semicolon ends the constant list; the trailing comma after the last constant is
     * allowed by Java.
     */
    ;

    /**
     * Set once from the constructor argument and never reassigned, so getType returns the same
     * value for the life of the process.
     */
    @NotNull
    private final FeatureType type;

    /**
     * Enum constructors are implicitly private; each constant above supplies its tag here.
     */
    Feature(FeatureType type) {
        this.type = type;
    }

    @NotNull
    public final FeatureType getType() {
        return type;
    }
}
