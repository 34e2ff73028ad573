/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

public final class Android14InfoDialogHolder {
}
