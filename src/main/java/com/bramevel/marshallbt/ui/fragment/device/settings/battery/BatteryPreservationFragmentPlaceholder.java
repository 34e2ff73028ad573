/*
 * An empty final class with no members, state or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery;

public final class BatteryPreservationFragmentPlaceholder {
}
