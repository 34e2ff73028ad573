/*
 * Empty final class with no members, fields or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.nightmode;

public final class NightModeStub {
}
