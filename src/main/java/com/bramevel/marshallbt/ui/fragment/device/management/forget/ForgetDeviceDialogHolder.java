/*
 * Empty final class: it declares no fields or methods and cannot be subclassed.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.forget;

public final class ForgetDeviceDialogHolder {
}
