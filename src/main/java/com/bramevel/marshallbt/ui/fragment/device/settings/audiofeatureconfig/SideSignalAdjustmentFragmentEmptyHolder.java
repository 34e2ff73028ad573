/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig;

public final class SideSignalAdjustmentFragmentEmptyHolder {
}
