/*
 * Lists the device features the app knows about, each tagged as STATIC or DYNAMIC by its
 * constructor argument and exposed through the type property. Declaration order fixes each
 * constant's ordinal, so inserting or reordering entries changes ordinal values and compareTo
 * results.
 */
package com.bramevel.marshallbt.utils

enum class Feature(val type: FeatureType) {
    NO_FEATURE(FeatureType.STATIC),

    VOLUME(FeatureType.DYNAMIC),
    PLAY_CONTROL(FeatureType.DYNAMIC),
    CONNECTION_STATE(FeatureType.STATIC),

    /**
     * All five OTA update variants are STATIC.
     */
    OTA_UPDATE(FeatureType.STATIC),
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
    SOUNDS_SETTINGS(FeatureType.STATIC),

    BLUETOOTH_SOURCE(FeatureType.STATIC),
    AUX_SOURCE(FeatureType.STATIC),
    RCA_SOURCE(FeatureType.STATIC),
    HDMI_SOURCE(FeatureType.STATIC),
    SONG_INFO(FeatureType.DYNAMIC),
    M_BUTTON(FeatureType.STATIC),

    ACTION_BUTTON_SINGLE(FeatureType.DYNAMIC),
    ACTION_BUTTON_EARBUDS(FeatureType.DYNAMIC),

    ANC_MODE(FeatureType.DYNAMIC),

    TIMER_OFF(FeatureType.STATIC),
    EQ_STEP_CHANGE(FeatureType.DYNAMIC),
    BATTERY_LEVEL(FeatureType.DYNAMIC),
    EARBUDS_BATTERY_LEVEL(FeatureType.DYNAMIC),
    AUTO_CONNECT(FeatureType.DYNAMIC),
    /**
     * The plain pairing status is STATIC while its _ADV counterpart is DYNAMIC, so the two carry
     * different types.
     */
    PAIRING_MODE_STATUS(FeatureType.STATIC),
    PAIRING_MODE_STATUS_ADV(FeatureType.DYNAMIC),
    ROOM_PLACEMENT(FeatureType.DYNAMIC),
    NIGHT_MODE(FeatureType.DYNAMIC),
    AUDIO_SOURCE(FeatureType.DYNAMIC),
    ECO_CHARGING(FeatureType.DYNAMIC),
    TWO_BAND_GRAPHICAL_EQ(FeatureType.DYNAMIC),
    AUX_SOURCE_CONFIGURABLE(FeatureType.STATIC),
    HOME_LIST_LINKS(FeatureType.STATIC),
    SOUNDS_SETTINGS_MEDIA_CONTROL(FeatureType.STATIC),
    /**
     * SOUNDS_AND_PROMPTS_SETTINGS is DYNAMIC, but the simple variant below and SOUNDS_SETTINGS are
     * STATIC.
     */
    SOUNDS_AND_PROMPTS_SETTINGS(FeatureType.DYNAMIC),
    SIMPLE_SOUND_AND_PROMPTS_SETTINGS(FeatureType.STATIC),

    /**
     * ANC_CANCELLING and ANC_TRANSPARENCY are DYNAMIC, like ANC_MODE.
     */
    ANC_CANCELLING(FeatureType.DYNAMIC),
    ANC_TRANSPARENCY(FeatureType.DYNAMIC),
    TOUCH_LOCK(FeatureType.DYNAMIC),
    STACK_MODE(FeatureType.STATIC),
}
