/*
 * Empty final class with no members, usable only as a type reference.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eq;

public final class EqFragmentMarker {
}
