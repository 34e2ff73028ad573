/*
 * Declares an empty final class with no members.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

public final class CouplingListState {
}
