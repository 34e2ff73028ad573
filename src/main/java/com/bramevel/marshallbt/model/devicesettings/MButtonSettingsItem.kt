package com.bramevel.marshallbt.model.devicesettings

/**
 * Model class that holds data for M button
 *
 * @property[type] M button action type
 * @property[header] Button title
 * @property[description] Button description
 */
class MButtonSettingsItem (
    val type: MButtonActionType,
    val header: String,
    val description: String) {

    /**
     * Action choices for the M button. Among these sets, only OZZY_FEATURES lists M_BUTTON.
     */
    enum class MButtonActionType {
        NONE,
        EQUALIZER,
        GOOGLE_ASSISTANT,
        NATIVE_ASSISTANT
    }
}
