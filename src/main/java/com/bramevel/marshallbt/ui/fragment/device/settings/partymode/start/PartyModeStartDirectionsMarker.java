/*
 * Declares an empty final class with no members, so it holds no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start;

public final class PartyModeStartDirectionsMarker {
}
