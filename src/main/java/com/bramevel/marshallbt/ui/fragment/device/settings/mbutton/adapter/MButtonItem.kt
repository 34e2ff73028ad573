/*
 * Holds one M-button action entry: its type, a section id, a replaceable option list, and a
 * description id defaulting to 0.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter

data class MButtonItem(
    val type: MButtonActionType,
    val sectionId: Int,
    var options: List<MButtonOption>,
    val descriptionId: Int = 0
) {

    enum class MButtonActionType {
        NONE, EQUALIZER, NATIVE_ASSISTANT, SPOTIFY_TAP, MIVORO
    }

    /**
     * MButtonOptionAdapter passes titleId and subtitleId to getString, so both must be string
     * resource ids.
     */
    data class MButtonOption(
        var titleId: Int,
        val subtitleId: Int
    )
}
