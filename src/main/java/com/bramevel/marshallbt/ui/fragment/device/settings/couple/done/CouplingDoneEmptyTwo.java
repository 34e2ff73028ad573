/*
 * An empty final class with no members or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

public final class CouplingDoneEmptyTwo {
}
