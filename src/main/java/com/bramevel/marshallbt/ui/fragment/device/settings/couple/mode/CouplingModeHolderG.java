/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode;

public final class CouplingModeHolderG {
}
