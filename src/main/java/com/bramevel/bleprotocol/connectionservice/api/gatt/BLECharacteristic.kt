/*
 * Names the GATT characteristics the library addresses, pairing each with a primary UUID and an
 * optional legacy UUID that supportedUuids merges into one list. Most entries pass a short hex
 * code to GattHandler's getBaseUuid, imported here as gattUUIDFromHeader. The six battery entries
 * at the end instead spell out full 128-bit UUIDs. The companion holds the battery descriptor UUID
 * as a plain string.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt

import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler.Companion.getBaseUuid as gattUUIDFromHeader
import java.util.UUID

/**
 * legacyUuid defaults to null and no entry below sets it, so supportedUuids yields a one-element
 * list holding uuid for every entry.
 */
enum class BLECharacteristic(val uuid: UUID, val legacyUuid: UUID? = null) {
    /**
     * These six use standard Bluetooth SIG assigned numbers: 0x2a29, 0x2a24, 0x2a25, 0x2a26 and
     * 0x2a27 from the Device Information service, and 0x2a19 for Battery Level.
     */
    MANUFACTURER_NAME(gattUUIDFromHeader("2a29")),
    MODEL_NAME(gattUUIDFromHeader("2a24")),
    SERIAL_NUMBER(gattUUIDFromHeader("2a25")),
    FIRMWARE_REVISION(gattUUIDFromHeader("2a26")),
    HARDWARE_REVISION(gattUUIDFromHeader("2a27")),
    BATTERY_LEVEL(gattUUIDFromHeader("2a19")),

    /**
     * Codes from here to BROADCAST_SETTINGS are not in numeric order (aa29, aa2b and aa09 follow
     * aa2d), so ordinal says nothing about code order; each code must stay unique, or two entries
     * would share one UUID.
     */
    BLUETOOTH_CLASSIC_PAIRING_MODE(gattUUIDFromHeader("aa02")),
    RENAME(gattUUIDFromHeader("aa04")),
    AUTO_POWER_OFF(gattUUIDFromHeader("aa05")),
    VOLUME(gattUUIDFromHeader("aa08")),
    AUDIO_CONTROL(gattUUIDFromHeader("aa10")),
    AUDIO_NOW_PLAYING(gattUUIDFromHeader("aa11")),
    UI_SOUNDS(gattUUIDFromHeader("aa12")),
    ACTION_BUTTON_EVENT(gattUUIDFromHeader("aa13")),
    ACTION_BUTTON_CONFIGURATION(gattUUIDFromHeader("aa14")),
    SPEED_MODE(gattUUIDFromHeader("aa15")),
    GRAPHICAL_EQUALIZER(gattUUIDFromHeader("aa16")),
    ANC_CONFIGURATION(gattUUIDFromHeader("aa20")),
    TOUCH_LOCK(gattUUIDFromHeader("aa21")),
    EQUALIZER_SETTINGS(gattUUIDFromHeader("aa25")),
    EQUALIZER_SETTINGS_CUSTOM_PRESET(gattUUIDFromHeader("aa26")),
    ANC_TRANSPARENCY_VALUE(gattUUIDFromHeader("aa27")),
    ANC_NOISE_CANCELLING_VALUE(gattUUIDFromHeader("aa28")),
    ROOM_PLACEMENT(gattUUIDFromHeader("aa2c")),
    NIGHT_MODE(gattUUIDFromHeader("aa2d")),
    AUDIO_SOURCE(gattUUIDFromHeader("aa29")),
    ECO_CHARGING(gattUUIDFromHeader("aa2b")),
    VOLUME_LIMIT(gattUUIDFromHeader("aa09")),
    TONE_CONTROL(gattUUIDFromHeader("aa2e")),
    PARTY_MODE(gattUUIDFromHeader("aa2f")),
    BATTERY_PRESERVATION(gattUUIDFromHeader("aa30")),
    WEAR_SENSOR_STATUS(gattUUIDFromHeader("aa31")),
    WEAR_SENSOR_ACTION(gattUUIDFromHeader("aa32")),
    AUTO_OFF_TIMER(gattUUIDFromHeader("aa33")),
    BT_CONNECTION_CONTROL(gattUUIDFromHeader("aa34")),
    BROADCAST_SCANNER(gattUUIDFromHeader("aa35")),
    BROADCAST_SENDER(gattUUIDFromHeader("aa36")),
    MIVORO(gattUUIDFromHeader("aa37")),
    DYNAMIC_AUDIO(gattUUIDFromHeader("aa38")),
    USB_CONFIG(gattUUIDFromHeader("aa39")),
    LE_AUDIO_CONFIG(gattUUIDFromHeader("aa3a")),
    LED_INTENSITY(gattUUIDFromHeader("aa3b")),
    AUDIO_FEATURE_CONFIG(gattUUIDFromHeader("aa3c")),
    AUDIO_INPUT_FEATURE_CONFIG(gattUUIDFromHeader("aa3d")),
    CHARGING_CABLE_STATUS(gattUUIDFromHeader("aa3e")),
    SOLAR_DATA(gattUUIDFromHeader("aa3f")),
    HISTORIC_SOLAR_DATA(gattUUIDFromHeader("aa40")),
    BROADCAST_SETTINGS(gattUUIDFromHeader("aa41")),

    // Standard Bluetooth SIG characteristics: Service Changed, Battery Level Status and the
    // Broadcast Audio Scan Service's control point and receive state.
    SERVICE_CHANGED(gattUUIDFromHeader("2a05")),
    BATTERY_LEVEL_STATUS(gattUUIDFromHeader("2bed")),
    BROADCAST_AUDIO_SCAN_CONTROL_POINT(gattUUIDFromHeader("2bc7")),
    BROADCAST_RECEIVE_STATE(gattUUIDFromHeader("2bc8")),

    // Keys under which GattHandler files each battery of a multi-battery device, told apart by
    // the battery's 0x2904 descriptor.
    RIGHT_EARBUD_BATTERY_LEVEL(UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d401")),
    LEFT_EARBUD_BATTERY_LEVEL(UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d402")),
    MAIN_CASE_BATTERY_LEVEL(UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d403")),
    RIGHT_EARBUD_BATTERY_LEVEL_STATUS(UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d411")),
    LEFT_EARBUD_BATTERY_LEVEL_STATUS(UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d412")),
    MAIN_CASE_BATTERY_LEVEL_STATUS(UUID.fromString("7a573e5d-9330-4d9b-8660-63c33fc5d413"));

    /**
     * Every UUID under which a device may expose this characteristic.
     */
    val supportedUuids: List<UUID>
        get() = listOfNotNull(uuid, legacyUuid)

    companion object {
        // Kept as a String, not a UUID; it is the SIG base UUID carrying 0x2904, the
        // Characteristic Presentation Format descriptor.
        const val BATTERY_DESCRIPTOR_UUID = "00002904-0000-1000-8000-00805f9b34fb"
    }
}
