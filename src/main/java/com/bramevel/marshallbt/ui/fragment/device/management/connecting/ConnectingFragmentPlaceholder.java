/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

public final class ConnectingFragmentPlaceholder {
}
