/*
 * Lists the features that callers can query, each tagged with how its support is decided. DYNAMIC
 * constants carry the characteristics that the connected device must all expose. STATIC constants
 * carry no list and are resolved from FeatureManager's per-device-type table. Both properties are
 * internal, so code outside the module can name a feature but cannot read its requirements.
 */
package com.bramevel.bleprotocol.connectionservice.api

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic

/**
 * requiredChars defaults to null, and FeatureManager treats that as unsupported for a DYNAMIC
 * feature, so a new DYNAMIC constant needs a non-empty list before it can ever be reported.
 * DEVICE_INFO needs all five listed characteristics: with the hardware revision missing, it is
 * unsupported even if the other four are present.
 */
enum class SdkFeature(internal val featureType: FeatureType, internal val requiredChars: List<BLECharacteristic>? = null) {
    // Dynamic Features
    DEVICE_INFO(
        FeatureType.DYNAMIC, listOf(
            BLECharacteristic.MANUFACTURER_NAME,
            BLECharacteristic.MODEL_NAME,
            BLECharacteristic.SERIAL_NUMBER,
            BLECharacteristic.FIRMWARE_REVISION,
            BLECharacteristic.HARDWARE_REVISION
        )
    ),
    /**
     * Most dynamic features map to a single characteristic, so their support reduces to whether
     * any UUID of that characteristic is in the connected device's characteristic map.
     */
    AUDIO_CONTROL(FeatureType.DYNAMIC, listOf(BLECharacteristic.AUDIO_CONTROL)),
    AUDIO_NOW_PLAYING(FeatureType.DYNAMIC, listOf(BLECharacteristic.AUDIO_NOW_PLAYING)),
    ACTION_BUTTON_EVENT_NOTIFICATION(FeatureType.DYNAMIC, listOf(BLECharacteristic.ACTION_BUTTON_EVENT)),
    ACTION_BUTTON_CONFIG(FeatureType.DYNAMIC, listOf(BLECharacteristic.ACTION_BUTTON_CONFIGURATION)),
    BASIC_EQ(FeatureType.DYNAMIC, listOf(BLECharacteristic.GRAPHICAL_EQUALIZER)),
    EQ_TABS(FeatureType.DYNAMIC, listOf(BLECharacteristic.EQUALIZER_SETTINGS)),
    EQ_CUSTOM_PRESET(FeatureType.DYNAMIC, listOf(BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET)),
    RENAME(FeatureType.DYNAMIC, listOf(BLECharacteristic.RENAME)),
    AUTO_POWER_OFF(FeatureType.DYNAMIC, listOf(BLECharacteristic.AUTO_POWER_OFF)),
    VOLUME(FeatureType.DYNAMIC, listOf(BLECharacteristic.VOLUME)),
    VOLUME_LIMIT(FeatureType.DYNAMIC, listOf(BLECharacteristic.VOLUME_LIMIT)),
    UI_SOUNDS(FeatureType.DYNAMIC, listOf(BLECharacteristic.UI_SOUNDS)),
    SPEED_MODE(FeatureType.DYNAMIC, listOf(BLECharacteristic.SPEED_MODE)),
    TOUCH_INTERFACE_LOCK(FeatureType.DYNAMIC, listOf(BLECharacteristic.TOUCH_LOCK)),
    BATTERY_LEVEL(FeatureType.DYNAMIC, listOf(BLECharacteristic.BATTERY_LEVEL)),
    /**
     * This is separate from PAIRING_MODE_STATUS_ADV below: this one needs the connected device to
     * expose a characteristic, while the ADV one comes from the device-type table.
     */
    PAIRING_MODE_STATUS(FeatureType.DYNAMIC, listOf(BLECharacteristic.BLUETOOTH_CLASSIC_PAIRING_MODE)),
    ANC_CONFIGURATION(FeatureType.DYNAMIC, listOf(BLECharacteristic.ANC_CONFIGURATION)),
    ANC_TRANSPARENCY_VALUE(FeatureType.DYNAMIC, listOf(BLECharacteristic.ANC_TRANSPARENCY_VALUE)),
    ANC_NOISE_CANCELLING_LEVEL(FeatureType.DYNAMIC, listOf(BLECharacteristic.ANC_NOISE_CANCELLING_VALUE)),
    ROOM_PLACEMENT(FeatureType.DYNAMIC, listOf(BLECharacteristic.ROOM_PLACEMENT)),
    EARBUDS_BATTERY_LEVEL(
        FeatureType.DYNAMIC, listOf(
            BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL,
            BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL
        )
    ),
    /**
     * This is a superset of EARBUDS_BATTERY_LEVEL: a device exposing both earbud levels but not
     * the case level reports EARBUDS_BATTERY_LEVEL as supported and this one as not.
     */
    EARBUDS_WITH_CASE_BATTERY_LEVEL(
        FeatureType.DYNAMIC, listOf(
            BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL,
            BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL,
            BLECharacteristic.MAIN_CASE_BATTERY_LEVEL
        )
    ),
    BATTERY_LEVEL_STATUS(FeatureType.DYNAMIC, listOf(BLECharacteristic.BATTERY_LEVEL_STATUS)),
    EARBUDS_BATTERY_LEVEL_STATUS(
        FeatureType.DYNAMIC, listOf(
            BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL_STATUS,
            BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL_STATUS
        )
    ),
    /**
     * The status variants are checked on their own characteristics, independent of the plain level
     * ones, so a device can support either group without the other.
     */
    EARBUDS_WITH_CASE_BATTERY_LEVEL_STATUS(
        FeatureType.DYNAMIC, listOf(
            BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL_STATUS,
            BLECharacteristic.LEFT_EARBUD_BATTERY_LEVEL_STATUS,
            BLECharacteristic.MAIN_CASE_BATTERY_LEVEL_STATUS
        )
    ),
    NIGHT_MODE(FeatureType.DYNAMIC, listOf(BLECharacteristic.NIGHT_MODE)),
    AUDIO_SOURCE(FeatureType.DYNAMIC, listOf(BLECharacteristic.AUDIO_SOURCE)),
    ECO_CHARGING(FeatureType.DYNAMIC, listOf(BLECharacteristic.ECO_CHARGING)),
    BATTERY_PRESERVATION(FeatureType.DYNAMIC, listOf(BLECharacteristic.BATTERY_PRESERVATION)),
    TONE_CONTROL(FeatureType.DYNAMIC, listOf(BLECharacteristic.TONE_CONTROL)),
    PARTY_MODE(FeatureType.DYNAMIC, listOf(BLECharacteristic.PARTY_MODE)),
    /**
     * Both wear sensor characteristics are needed; status without action gives false.
     */
    AUTO_PLAY_PAUSE(FeatureType.DYNAMIC, listOf(BLECharacteristic.WEAR_SENSOR_STATUS, BLECharacteristic.WEAR_SENSOR_ACTION)),
    AUTO_OFF_TIMER(FeatureType.DYNAMIC, listOf(BLECharacteristic.AUTO_OFF_TIMER)),
    BT_CONNECTION_CONTROL(FeatureType.DYNAMIC, listOf(BLECharacteristic.BT_CONNECTION_CONTROL)),
    BROADCAST_SCANNER(FeatureType.DYNAMIC, listOf(BLECharacteristic.BROADCAST_SCANNER)),
    BROADCAST_AUDIO_SCAN_CONTROL_POINT(FeatureType.DYNAMIC, listOf(BLECharacteristic.BROADCAST_AUDIO_SCAN_CONTROL_POINT)),
    BROADCAST_RECEIVE_STATE(FeatureType.DYNAMIC, listOf(BLECharacteristic.BROADCAST_RECEIVE_STATE)),
    BROADCAST_SENDER(FeatureType.DYNAMIC, listOf(BLECharacteristic.BROADCAST_SENDER)),
    MIVORO(FeatureType.DYNAMIC, listOf(BLECharacteristic.MIVORO)),
    DYNAMIC_AUDIO(FeatureType.DYNAMIC, listOf(BLECharacteristic.DYNAMIC_AUDIO)),
    USB_CONFIG(FeatureType.DYNAMIC, listOf(BLECharacteristic.USB_CONFIG)),
    LE_AUDIO_CONFIG(FeatureType.DYNAMIC, listOf(BLECharacteristic.LE_AUDIO_CONFIG)),
    LED_INTENSITY(FeatureType.DYNAMIC, listOf(BLECharacteristic.LED_INTENSITY)),
    AUDIO_FEATURE_CONFIG(FeatureType.DYNAMIC, listOf(BLECharacteristic.AUDIO_FEATURE_CONFIG)),
    AUDIO_INPUT_FEATURE_CONFIG(FeatureType.DYNAMIC, listOf((BLECharacteristic.AUDIO_INPUT_FEATURE_CONFIG))),

    // Static Features
    PAIRING_MODE_STATUS_ADV(FeatureType.STATIC),
    /**
     * A static feature is true only for device types whose set in FeatureManager contains it, so a
     * new constant here stays false for every type until it is added to that table.
     */
    PLAY_CONTROL(FeatureType.STATIC),
    OTA_UPDATE(FeatureType.STATIC),
    FORCED_OTA_UPDATE(FeatureType.STATIC),
    LIGHT(FeatureType.STATIC),
    COUPLING_CONNECTION(FeatureType.STATIC),
    COUPLING_CHANNEL(FeatureType.STATIC),
    SOUNDS_SETTINGS(FeatureType.STATIC),
    AUX_SOURCE(FeatureType.STATIC),
    RCA_SOURCE(FeatureType.STATIC),
    SONG_INFO(FeatureType.STATIC),
    M_BUTTON(FeatureType.STATIC),
    TIMER_OFF(FeatureType.STATIC),
    AUX_SOURCE_CONFIGURABLE(FeatureType.STATIC),
    SOUNDS_SETTINGS_MEDIA_CONTROL(FeatureType.STATIC),
    SOUNDS_AND_PROMPTS_SETTINGS(FeatureType.STATIC),
    /**
     * CTKD, MTU_NEGOTIATION and STACK_MODE are each added to the common set for only some device
     * types in FeatureManager.
     */
    CTKD(FeatureType.STATIC),
    FAST_PAIR(FeatureType.STATIC),
    MTU_NEGOTIATION(FeatureType.STATIC),
    STACK_MODE(FeatureType.STATIC),
    IMPLICIT_BOND(FeatureType.STATIC);

    /**
     * The string form is the bare constant name, e.g. "BATTERY_LEVEL", without the type or the
     * required characteristics.
     */
    override fun toString(): String {
        return name
    }
}
