/*
 * Declares an empty, memberless final class that carries no state or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging;

public final class EcoChargingFragmentPlaceholder {
}
