package app.device.ui

import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2

/**
 * A TA system that DeviceDiscoveryManager queued to become a device, with the type and colour read
 * from its advertisement.
 */
data class DeviceCreationRequest(
    val subType: DeviceSubType,
    val color: DeviceInfo.DeviceColor,
    val system: DeviceInfo2,
)
