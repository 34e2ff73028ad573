/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.add;

public final class AddNewDeviceNavigationHolder {
}
