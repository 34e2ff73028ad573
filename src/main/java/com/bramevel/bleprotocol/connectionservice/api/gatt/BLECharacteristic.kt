package com.bramevel.bleprotocol.connectionservice.api.gatt

import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler.Companion.gattUUIDFromHeader
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batterylevel.BatteryServiceWrapper
import java.util.UUID

/**
 * Entry UUIDs are mostly built from a 16-bit header; the two earbud entries take full UUIDs from
 * BatteryServiceWrapper.
 */
internal enum class BLECharacteristic(val uuid: UUID) {
    /**
     * 2axx headers are standard Bluetooth SIG characteristics; the aaxx ones below share the same
     * base UUID.
     */
    MANUFACTURER_NAME(gattUUIDFromHeader("2a29")),
    MODEL_NAME(gattUUIDFromHeader("2a24")),
    SERIAL_NUMBER(gattUUIDFromHeader("2a25")),
    FIRMWARE_REVISION(gattUUIDFromHeader("2a26")),
    HARDWARE_REVISION(gattUUIDFromHeader("2a27")),
    BATTERY_LEVEL(gattUUIDFromHeader("2a19")),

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
    /**
     * Entries are not in header order: aa29 follows aa2d.
     */
    AUDIO_SOURCE(gattUUIDFromHeader("aa29")),
    ECO_CHARGING(gattUUIDFromHeader("aa2b")),

    RIGHT_EARBUD_BATTERY_LEVEL_UUID(BatteryServiceWrapper.RIGHT_EARBUD_BATTERY_LEVEL_UUID),
    LEFT_EARBUD_BATTERY_LEVEL_UUID(BatteryServiceWrapper.LEFT_EARBUD_BATTERY_LEVEL_UUID);

    companion object {
        /**
         * Characteristic Presentation Format descriptor (0x2904) on the Bluetooth base UUID.
         */
        const val BATTERY_DESCRIPTOR_UUID = "00002904-0000-1000-8000-00805f9b34fb"
    }
}
