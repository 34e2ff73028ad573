/*
 * Holds one snapshot of M-button settings for the screen, plus the callback that writes an edited
 * configuration back.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import com.bramevel.marshallbt.model.devicesettings.AbSettingsData

class MButtonState(
    val config: AbSettingsData,
    val onConfigurationUpdate: (AbSettingsData) -> Unit = {},
    val eqSettings: List<Int> = emptyList(),
    val enabled: Boolean = true
)
