/*
 * Describes one entry of a device settings list: a string resource for its label, the kind of
 * setting it controls, and an optional navigation target.
 */
package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.StringRes
import androidx.navigation.NavDirections

data class DeviceSettingsItem(
    @StringRes
    var name: Int,
    val type: SettingType,
    val navDirection: NavDirections?
) {

    /**
     * Prints name as its raw resource integer, not the resolved text.
     */
    override fun toString(): String =
        "DeviceSettingsItem(name=$name, type=$type, navDirection=$navDirection)"

    /**
     * One constant per kind of setting an item can stand for.
     */
    enum class SettingType {
        NIGHT_MODE,
        ABOUT,
        M_BUTTON,
        ECO_CHARGING,
        NOISE_CONTROL,
        RENAME,
        COUPLE,
        FORGET,
        EQUALISER,
        EQ_EXTENDED,
        ROOM_PLACEMENT,
        TOUCH_CONTROLS,
        LIGHT,
        SOUNDS,
        SOUNDS_AND_PROMPTS,
        TIMER_OFF,
        TWO_BAND_EQ,
        STACK_MODE,
        PARTY_MODE,
        TONE_CONTROL,
        SPOTIFY_TAP,
        BATTERY_PRESERVATION,
        AUTO_PLAY_PAUSE,
    }
}
