/*
 * Declares an empty final class with no members or behaviour of its own.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.help;

public final class PartyModeHelpPlaceholder {
}
