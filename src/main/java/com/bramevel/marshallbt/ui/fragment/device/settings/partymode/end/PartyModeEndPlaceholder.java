/*
 * Declares an empty final class that has no fields, constructors or methods of its own.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end;

public final class PartyModeEndPlaceholder {
}
