/*
 * Holds USB config data, an update callback that defaults to doing nothing, and an enabled flag.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig

import com.bramevel.marshallbt.model.devicesettings.UsbConfigData

class UsbConfigState(
    val data: UsbConfigData,
    val onUpdate: (data: UsbConfigData) -> Unit = {},
    val enabled: Boolean = true,
)
