/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

public final class ConnectingPlaceholderE {}
