/*
 * Declares a final class with no declared members, holding no state or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

public final class MButtonFragmentPlaceholder {
}
