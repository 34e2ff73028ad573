/*
 * A callable object with no parameters that does nothing, usable as an empty action.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

private object ConnectedDeviceListPreviewEmptyAction {
    operator fun invoke() { }
}
