/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.about;

final public class DeviceAboutHolder {
}
