/*
 * Holds one button configuration for display, the callback that receives edits, and an enabled
 * flag.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc

class HeadphonesButtonState (
    val config: HeadphonesButtonsConfiguration,
    val onConfigurationUpdate: (HeadphonesButtonsConfiguration) -> Unit = { },
    val enabled: Boolean = true,
)
