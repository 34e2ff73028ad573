/*
 * Empty final class; it declares no constants or other members.
 */
package com.bramevel.marshallbt.ui.fragment.device.about;

public final class DeviceAboutConstants {
}
