/*
 * Empty final class with no members, usable only as a type reference.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs;

public final class EqTabsFragmentMarker {
}
