/*
 * Declares another empty final class, also with no members or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.bluetoothoff;

public final class BluetoothOffFragmentHolderTwo {
}
