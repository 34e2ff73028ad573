/*
 * Empty final class; it declares no constants or other members.
 */
package com.bramevel.marshallbt.ui.devicesettings;

public final class DeviceSettingsConstants {
}
