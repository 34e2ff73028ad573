/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.dialog;

public final class OffTimerDialogFragmentNamespace {
}
