/*
 * Two device event constants, DISCONNECTED and UNAVAILABLE, with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.base;

public enum DeviceEvent {
    DISCONNECTED,
    UNAVAILABLE
}
