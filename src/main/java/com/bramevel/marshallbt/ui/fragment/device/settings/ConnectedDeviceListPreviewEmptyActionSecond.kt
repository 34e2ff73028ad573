/*
 * A second callable object with no parameters that also does nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

private object ConnectedDeviceListPreviewEmptyActionSecond {
    operator fun invoke() { }
}
