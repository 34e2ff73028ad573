/*
 * Names the screen that opened the M-button settings, decoded from an integer by from.
 */
package com.bramevel.marshallbt.ui.onboarding.ozzy

enum class MbuttonScreenOrigin {
    SETTINGS,
    ONBOARDING,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun from(value: Int?) = when (value) {
            0 -> SETTINGS
            1 -> ONBOARDING
            else -> UNKNOWN
        }
    }
}
