/*
 * Declares an empty final class that carries no arguments, state or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start;

public final class HomeScreenFragmentArgs {
}
