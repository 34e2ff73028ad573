/*
 * Holds a party-mode command and whether the user's own request caused it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode

import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand

data class PartyMode(
    val command: PartyModeCommand,
    val userInput: Boolean
)
