/*
 * Declares an empty, memberless final class that carries no state or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.decouple;

public final class DecouplingFragmentPlaceholder {
}
