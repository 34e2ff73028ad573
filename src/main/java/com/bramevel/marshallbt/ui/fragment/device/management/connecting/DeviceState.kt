/*
 * Models whether a device can be shown: either unavailable, or available with a display name and
 * an optional image.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource

sealed class DeviceState {
    object Unavailable : DeviceState()
    data class Available(
        val deviceName: UiText,
        val deviceImage: ImageSource? = null
    ) : DeviceState()
}
