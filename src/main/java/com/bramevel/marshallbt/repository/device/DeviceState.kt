/*
 * Describes a device as connected (carrying the device), as disconnected, or as absent.
 */
package com.bramevel.marshallbt.repository.device

import com.bramevel.marshallbt.model.device.BaseDevice

sealed class DeviceState {
    data class Connected(val baseDevice: BaseDevice) : DeviceState()
    object Disconnected : DeviceState()
    object NoDevice : DeviceState()
}
