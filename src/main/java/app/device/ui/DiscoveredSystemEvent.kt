package app.device.ui

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2

/**
 * A TA system seen by the scan, with the manufacturer data of its advertisement.
 */
class DiscoveredSystemEvent(
    val system: DeviceInfo2,
    val data: ByteArray,
)
