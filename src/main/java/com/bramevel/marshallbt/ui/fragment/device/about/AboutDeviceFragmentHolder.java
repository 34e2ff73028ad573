/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.about;

public final class AboutDeviceFragmentHolder {
}
