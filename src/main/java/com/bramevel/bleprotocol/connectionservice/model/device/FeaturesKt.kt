@file:JvmName("FeaturesKt")

package com.bramevel.bleprotocol.connectionservice.model.device

/**
 * Each constant is one distinct bit, from bit 0 (SINGLE_BATTERY) to bit 37
 * (CUSTOM_UI_SOUNDS_SINGLE). Bits 31 and up exceed Int, hence Long.
 */
const val INFO_MAN_NAME = 4L //Characteristic Manufacturer Name
const val INFO_MODEL_NUMBER = 8L //Characteristic Model Number
const val INFO_SERIAL_NUMBER = 16L //Characteristic Serial Number
const val INFO_FW_REVISION = 32L //Characteristic Firmware Revision
const val INFO_HW_REVISION = 64L //Characteristic Hardware Revision
const val CUSTOM_AB_CONF = 1048576L //Characteristic AB Confirmation
const val CUSTOM_AB_EVENT = 524288L //Characteristic AB Event
const val CUSTOM_AB_GA = 2097152L //Characteristic AB Global Attributes
const val EARBUDS_BATTERY = 2L //Characteristic Battery Status
const val RANDOM_ADDRESS = 134217728L //Characteristic Random Add
const val ADV_PAIRING_MODE = 268435456L //Characteristic Pairing
const val OTA = 33554432L //Services OTA
const val OTA_OVER_RWCP = 67108864L //Characteristic OTA over RWCP
const val SINGLE_BATTERY = 1L //Characteristic Battery Status
const val CONNECTIVITY = 16777216L //Feature
const val CUSTOM_VOLUME = 16384L //Characteristic Volume
const val CUSTOM_VOLUME_LIMIT = 32768L //Characteristic Limit Volume Status
const val CUSTOM_EQ = 8388608L //Characteristic EQ
const val CUSTOM_SPEED_MODE = 4194304L //Characteristic Speed Mode
const val CUSTOM_AUTO_POWER_OFF = 2048L //Characteristic Auto Power Off
const val CUSTOM_REMOTE_POWER_OFF = 4096L //Characteristic Remote Power Off
const val CUSTOM_RENAME = 1024L //Characteristic Rename
const val CUSTOM_SOURCE_CONNECTIONS = 512L //Characteristic Source connection
const val CUSTOM_PAIRING_MODE = 256L //Characteristic Pairing mode
const val CUSTOM_PAIRING_STATUS = 128L //Characteristic Pairing Status
const val CUSTOM_MUTE_MIC = 8192L //Characteristic Mic Mute
/**
 * Bit 31, one past Int.MAX_VALUE, so it needs the L suffix.
 */
const val NOISE_CONTROL_CONF = 2147483648L //Characteristic NOISE CONTROL CONF
const val CUSTOM_NOW_PLAYING = 131072L //Characteristic Now Playing
const val CUSTOM_ECO_CHARGING = 1073741824L // Eco charging
const val CUSTOM_AUDIO_CONTROL = 65536L //Characteristic Audio Control
const val LORVEVEL_OTA = 34359738368L // Lorvevel OTA
const val CUSTOM_UI_SOUNDS = 262144L // UI sounds
const val CUSTOM_UI_SOUNDS_SINGLE = 137438953472L // Only one UI sound per device
const val GAIA_OTA = 17179869184L // Bit 34
const val ANC_LEVEL = 4294967296L // Bit 32
const val CUSTOM_CA_CONF = 536870912L // Bit 29
const val TRANSPARENCY_LEVEL = 8589934592L // Bit 33
const val CUSTOM_TOUCH_CONTROL = 68719476736L // Bit 36
/**
 * A sum equals a bitwise OR only while no flag appears twice. A repeat carries into the next bit,
 * e.g. SINGLE_BATTERY + SINGLE_BATTERY = 2 = EARBUDS_BATTERY.
 */
const val FREEMAN_FEATURES = SINGLE_BATTERY +
        INFO_MAN_NAME +
        INFO_MODEL_NUMBER +
        INFO_SERIAL_NUMBER +
        INFO_FW_REVISION +
        INFO_HW_REVISION +
        CONNECTIVITY +
        CUSTOM_VOLUME +
        CUSTOM_VOLUME_LIMIT +
        CUSTOM_EQ +
        CUSTOM_SPEED_MODE +
        CUSTOM_AUTO_POWER_OFF +
        CUSTOM_REMOTE_POWER_OFF +
        CUSTOM_RENAME +
        CUSTOM_SOURCE_CONNECTIONS +
        CUSTOM_PAIRING_MODE +
        CUSTOM_PAIRING_STATUS +
        CUSTOM_NOW_PLAYING +
        CUSTOM_MUTE_MIC +
        CUSTOM_AB_CONF +
        CUSTOM_AB_EVENT +
        CUSTOM_AB_GA +
        OTA +
        OTA_OVER_RWCP +
        GAIA_OTA+
        CUSTOM_AUDIO_CONTROL


/**
 * Same flags as FREEMAN_FEATURES except CUSTOM_AB_GA.
 */
const val DESIR_FEATURES = SINGLE_BATTERY +
        INFO_MAN_NAME +
        INFO_MODEL_NUMBER +
        INFO_SERIAL_NUMBER +
        INFO_FW_REVISION +
        INFO_HW_REVISION +
        CONNECTIVITY +
        CUSTOM_VOLUME +
        CUSTOM_VOLUME_LIMIT +
        CUSTOM_EQ +
        CUSTOM_SPEED_MODE +
        CUSTOM_AUTO_POWER_OFF +
        CUSTOM_REMOTE_POWER_OFF +
        CUSTOM_RENAME +
        CUSTOM_SOURCE_CONNECTIONS +
        CUSTOM_PAIRING_MODE +
        CUSTOM_PAIRING_STATUS +
        CUSTOM_NOW_PLAYING +
        CUSTOM_MUTE_MIC +
        CUSTOM_AB_CONF +
        CUSTOM_AB_EVENT +
        CUSTOM_AUDIO_CONTROL +
        OTA +
        OTA_OVER_RWCP +
        GAIA_OTA


/**
 * Same flags as DESIR_FEATURES except OTA and OTA_OVER_RWCP.
 */
const val ARNOLD_FEATURES = SINGLE_BATTERY +
        INFO_MAN_NAME +
        INFO_MODEL_NUMBER +
        INFO_SERIAL_NUMBER +
        INFO_FW_REVISION +
        INFO_HW_REVISION +
        CONNECTIVITY +
        CUSTOM_VOLUME +
        CUSTOM_VOLUME_LIMIT +
        CUSTOM_EQ +
        CUSTOM_SPEED_MODE +
        CUSTOM_AUTO_POWER_OFF +
        CUSTOM_REMOTE_POWER_OFF +
        CUSTOM_RENAME +
        CUSTOM_SOURCE_CONNECTIONS +
        CUSTOM_PAIRING_MODE +
        CUSTOM_PAIRING_STATUS +
        CUSTOM_NOW_PLAYING +
        CUSTOM_MUTE_MIC +
        CUSTOM_AB_CONF +
        CUSTOM_AB_EVENT +
        CUSTOM_AUDIO_CONTROL +
        GAIA_OTA


/**
 * Uses EARBUDS_BATTERY rather than SINGLE_BATTERY and omits INFO_MAN_NAME. It is the only set with
 * ANC_LEVEL, LORVEVEL_OTA, CUSTOM_ECO_CHARGING or CUSTOM_UI_SOUNDS_SINGLE.
 */
const val DUPLANTIS_FEATURES = EARBUDS_BATTERY +
        INFO_MODEL_NUMBER +
        INFO_SERIAL_NUMBER +
        INFO_FW_REVISION +
        INFO_HW_REVISION +
        CONNECTIVITY +
        RANDOM_ADDRESS +
        ADV_PAIRING_MODE +
        CUSTOM_CA_CONF +
        CUSTOM_ECO_CHARGING +
        NOISE_CONTROL_CONF +
        ANC_LEVEL +
        TRANSPARENCY_LEVEL +
        LORVEVEL_OTA +
        CUSTOM_TOUCH_CONTROL +
        CUSTOM_UI_SOUNDS_SINGLE


/**
 * Differs from DUPLANTIS_FEATURES: CUSTOM_UI_SOUNDS instead of the single variant, GAIA_OTA
 * instead of LORVEVEL_OTA, and no ANC_LEVEL or CUSTOM_ECO_CHARGING.
 */
const val OWENS_FEATURES = EARBUDS_BATTERY +
        INFO_MODEL_NUMBER +
        INFO_SERIAL_NUMBER +
        INFO_FW_REVISION +
        INFO_HW_REVISION +
        CONNECTIVITY +
        CUSTOM_UI_SOUNDS +
        RANDOM_ADDRESS +
        ADV_PAIRING_MODE +
        CUSTOM_CA_CONF +
        NOISE_CONTROL_CONF +
        TRANSPARENCY_LEVEL +
        GAIA_OTA +
        CUSTOM_TOUCH_CONTROL
