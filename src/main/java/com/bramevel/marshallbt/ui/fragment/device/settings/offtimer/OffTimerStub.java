/*
 * Empty final class with no members, fields or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.offtimer;

public final class OffTimerStub {
}
