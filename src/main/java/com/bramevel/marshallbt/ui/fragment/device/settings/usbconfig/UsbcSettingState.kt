/*
 * Models the USB-C settings screen: Initial before any device state arrives, Unavailable without a
 * connected device, and Connected carrying the image, config state and name.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig

import com.bramevel.marshallbt.repository.image.ImageSource

sealed class UsbcSettingState {

    data class Connected(
        val imageResource: ImageSource,
        val usbSettingState: UsbConfigState,
        val deviceName: String
    ) : UsbcSettingState()

    object Unavailable : UsbcSettingState()

    object Initial : UsbcSettingState()
}
