/*
 * Converts between the button functions shown in the UI and the ABActionType commands the device
 * understands. Each constant carries a list index and a label resource. fromCommand maps a device
 * value to a UI choice, and getCommand maps it back. The four noise-control variants all collapse
 * into NOISE_CONTROL, which always maps back to NOISE_CONTROL_ANC_TRA, so the round trip keeps
 * only that variant unchanged.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import androidx.annotation.StringRes
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.ABActionType

/**
 * The index values 0 to 7 follow declaration order.
 */
enum class SupportedAction (val index: Int, @StringRes val actionId: Int) {
    NOISE_CONTROL(0, R.string.lib_button_function_noise_control),
    SPOTIFY_TAP(1, R.string.lib_button_function_spotify_tap),
    EQUALISER(2, R.string.lib_button_function_equalizer),
    MIVORO(3, R.string.lib_button_function_mivoro),
    VOICE_ASSISTANT(4, R.string.lib_button_function_voice_assistant),
    STROBE(5, R.string.lib_button_function_strobe),
    MUTE(6, R.string.lib_button_function_mute),
    DO_NOTHING(7, R.string.lib_button_function_none)
    ;

    companion object {
        /**
         * A null value or any type not listed falls through to DO_NOTHING.
         */
        fun fromCommand(type: ABActionType?): SupportedAction {
            return when(type) {
                ABActionType.NONE -> DO_NOTHING
                ABActionType.SPOTIFY_TAP_GO -> SPOTIFY_TAP
                ABActionType.EQUALIZER -> EQUALISER
                ABActionType.DEFAULT_VOICE_ASSISTANT -> VOICE_ASSISTANT
                ABActionType.MIVORO -> MIVORO
                ABActionType.MUTE -> MUTE
                ABActionType.STROBE -> STROBE

                // For example, NOISE_CONTROL_OFF_ANC becomes NOISE_CONTROL, and getCommand then
                // returns NOISE_CONTROL_ANC_TRA.
                ABActionType.NOISE_CONTROL_OFF_TRA,
                ABActionType.NOISE_CONTROL_OFF_ANC_TRA,
                ABActionType.NOISE_CONTROL_OFF_ANC,
                ABActionType.NOISE_CONTROL_ANC_TRA -> NOISE_CONTROL

                else -> DO_NOTHING
            }
        }

        /**
         * Checks the same four variants that fromCommand groups, so the two lists must change
         * together.
         */
        fun isNoiseControl(type: ABActionType?): Boolean {
            return when(type) {
                ABActionType.NOISE_CONTROL_OFF_TRA,
                ABActionType.NOISE_CONTROL_OFF_ANC_TRA,
                ABActionType.NOISE_CONTROL_OFF_ANC,
                ABActionType.NOISE_CONTROL_ANC_TRA -> true

                else -> false
            }
        }
    }

    /**
     * The when covers every constant without an else branch, so adding a constant fails to compile
     * until it gets a command here.
     */
    fun getCommand(): ABActionType {
        return when(this) {
            NOISE_CONTROL -> ABActionType.NOISE_CONTROL_ANC_TRA
            SPOTIFY_TAP -> ABActionType.SPOTIFY_TAP_GO
            EQUALISER -> ABActionType.EQUALIZER
            VOICE_ASSISTANT -> ABActionType.DEFAULT_VOICE_ASSISTANT
            MIVORO -> ABActionType.MIVORO
            DO_NOTHING -> ABActionType.NONE
            MUTE -> ABActionType.MUTE
            STROBE -> ABActionType.STROBE
        }
    }
}
