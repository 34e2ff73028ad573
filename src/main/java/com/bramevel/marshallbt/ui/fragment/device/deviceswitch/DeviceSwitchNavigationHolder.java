/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch;

public final class DeviceSwitchNavigationHolder {
}
