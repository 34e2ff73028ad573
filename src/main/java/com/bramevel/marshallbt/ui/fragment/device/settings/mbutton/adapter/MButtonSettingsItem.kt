/*
 * Pairs an action type with display header and description strings. Its MButtonActionType enum is
 * separate from the one in MButtonItem.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter

class MButtonSettingsItem(
    val type: MButtonActionType,
    val header: String,
    val description: String
) {
    enum class MButtonActionType {
        NONE, EQUALIZER, GOOGLE_ASSISTANT, NATIVE_ASSISTANT
    }
}
