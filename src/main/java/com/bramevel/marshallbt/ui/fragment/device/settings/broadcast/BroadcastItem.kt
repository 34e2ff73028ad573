package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast

/**
 * A broadcast item, found either by a BLE scan or by a QR code scan
 */
sealed class BroadcastItem {
    /**
     * Both kinds wrap a Broadcast, and the base equality and hash below use only this value.
     */
    abstract val broadcast: Broadcast

    override fun equals(other: Any?): Boolean =
        other is BroadcastItem && broadcast == other.broadcast

    override fun hashCode(): Int = broadcast.hashCode()

    data class BroadcastAudioUri(
        override val broadcast: Broadcast,
        val broadcastCode: String?
    ) : BroadcastItem(), WithCode {
        override val code: String? get() = broadcastCode
    }

    /**
     * An item that comes with the broadcast's code
     */
    interface WithCode {
        val code: String?
    }

    data class BroadcastItemWrapper(override val broadcast: Broadcast) : BroadcastItem()

}
