/*
 * Declares an empty final class; it has no members and no behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start;

public final class PartyModeStartedDirectionsMarker {
}
