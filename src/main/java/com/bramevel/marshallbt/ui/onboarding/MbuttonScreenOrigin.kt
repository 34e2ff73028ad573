/*
 * Records which screen opened the M-button settings, passed around as an ordinal Int. from() maps
 * that Int back to a constant, and null or any unmatched value gives UNKNOWN. Reordering the
 * constants changes their ordinals.
 */
package com.bramevel.marshallbt.ui.onboarding

import kotlin.jvm.JvmStatic

enum class MbuttonScreenOrigin {

    SETTINGS,
    ONBOARDING,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun from(findValue: Int?): MbuttonScreenOrigin {
            return when (findValue) {
                SETTINGS.ordinal -> SETTINGS
                ONBOARDING.ordinal -> ONBOARDING
                else -> UNKNOWN
            }
        }
    }
}
