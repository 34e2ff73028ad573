/*
 * Binds the broadcast sender BLE characteristic to BroadcastItem values. Incoming bytes are logged
 * and sent to one of the top-level parsers according to the command byte, and outgoing items are
 * serialized by the item itself.
 */
package broadcastsender

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.BroadcastSenderCommand
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.SenderCommand
import timber.log.Timber

class BroadcastSenderCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<BroadcastItem>(
        BLECharacteristic.BROADCAST_SENDER,
        gattHandler
    ) {

    override fun decode(data: ByteArray): BroadcastItem {
        Timber.d("BroadcastSender - notify: ${BroadcastSenderCommand.fromByte(data[0])} ${data.toList()}")
        // A read command response gets the full parse, and every other command is parsed as a
        // short status notification; empty data throws on data[0].
        return when (BroadcastSenderCommand.fromByte(data[0])) {
            BroadcastSenderCommand.READ_COMMAND -> parseReadCommand(data)
            else -> parseNotifyCommand(data)
        }
    }

    override fun encode(data: BroadcastItem): ByteArray {
        // Only SenderCommand items can be written; any other BroadcastItem fails the cast with
        // ClassCastException.
        return (data as SenderCommand).toBytes()
    }
}
