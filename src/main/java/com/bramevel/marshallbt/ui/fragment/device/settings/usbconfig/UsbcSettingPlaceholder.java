package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig;

/**
 * It declares no members and carries no state or behaviour.
 */
public final class UsbcSettingPlaceholder {
}
