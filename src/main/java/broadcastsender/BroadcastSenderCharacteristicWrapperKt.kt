/*
 * Decodes the broadcast sender characteristic's payloads into ReadResult models by reading a
 * ByteBuffer front to back. Both parsers read the same header: one command byte, which they skip,
 * a two-byte included-data flag, a mode byte and two boolean bytes. The read parser then goes on
 * to the address type, MAC address, broadcast ID, advertising SID, broadcast code and name, taking
 * the fixed field lengths from IncludedData. A payload shorter than the fields being read makes
 * ByteBuffer throw BufferUnderflowException.
 */
package broadcastsender

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.byteToBoolean
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToTrimmedString
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToUShort
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AdvertisingSidBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastCodeBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastId
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastNameBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.MacAddress
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.AddressType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.BTMode
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.IncludedData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.ReadResult
import java.nio.ByteBuffer

internal fun parseReadCommand(data: ByteArray): ReadResult.ReadCommand {
    return parseReadModel(data)
}

internal fun parseNotifyCommand(data: ByteArray): ReadResult.Status {
    return parseNotifyModel(data)
}

private fun parseReadModel(data: ByteArray): ReadResult.ReadCommand {
    val buffer = ByteBuffer.wrap(data)

    // Skips byte 0, the command byte that decode has already used to choose this parser.
    buffer.get()

    val includedDataFlagBytes = ByteArray(2)
    buffer.get(includedDataFlagBytes)
    val includedDataFlag = includedDataFlagBytes.bytesToUShort()
    val includedDataList = mutableListOf<IncludedData>()

    // Collects each IncludedData whose bit, counted from the least significant bit by ordinal, is
    // set; for a flag of 5 (binary 101) the values with ordinals 0 and 2 are collected.
    IncludedData.values().forEach {
        val odd = includedDataFlag.toInt() shr it.ordinal and 1 == 1
        if (odd) {
            includedDataList.add(it)
        }
    }

    val mode = BTMode.fromByte(buffer.get())

    // The bytes at offsets 4 and 5 become isBroadcasting and isEncrypted in the result, in that
    // order.
    val isSender = buffer.get().byteToBoolean()

    val isBroadcast = buffer.get().byteToBoolean()

    val type = AddressType.fromByte(buffer.get())
    val macAddressBytes = ByteArray(IncludedData.ADDRESS.length)
    buffer.get(macAddressBytes)
    val macAddress = MacAddress(macAddressBytes)

    val broadcastIdBytes = ByteArray(IncludedData.BROADCAST_ID.length)
    buffer.get(broadcastIdBytes)
    val broadcastId = BroadcastId(broadcastIdBytes)

    val sid = AdvertisingSidBle(buffer.get().toInt())

    val broadcastCodeBytes = ByteArray(IncludedData.BROADCAST_CODE.length)
    buffer.get(broadcastCodeBytes)
    val broadcastCode = BroadcastCodeBle(broadcastCodeBytes.bytesToTrimmedString())

    // The name takes every remaining byte except the last one, which is left unread, so the
    // payload must hold at least one byte after the code.
    val broadcastNameBytes = ByteArray(buffer.remaining() - 1)
    buffer.get(broadcastNameBytes)
    val broadcastName = BroadcastNameBle(broadcastNameBytes.bytesToTrimmedString())

    return ReadResult.ReadCommand(
        btMode = mode,
        isBroadcasting = isSender,
        isEncrypted = isBroadcast,
        addressType = type,
        macAddress = macAddress,
        broadcastId = broadcastId,
        advertisingSID = sid,
        broadcastCode = broadcastCode,
        broadcastName = broadcastName
    )
}

private fun parseNotifyModel(data: ByteArray): ReadResult.Status {
    val buffer = ByteBuffer.wrap(data)

    buffer.get()

    val includedDataFlagBytes = ByteArray(2)
    buffer.get(includedDataFlagBytes)
    val includedDataFlag = includedDataFlagBytes.bytesToUShort()
    val includedDataList = mutableListOf<IncludedData>()

    IncludedData.values().forEach {
        val odd = includedDataFlag.toInt() shr it.ordinal and 1 == 1
        if (odd) {
            includedDataList.add(it)
        }
    }

    // Parsing stops after byte 5, so any further bytes in a notification are ignored.
    val mode = BTMode.fromByte(buffer.get())

    val isSender = buffer.get().byteToBoolean()

    val isBroadcast = buffer.get().byteToBoolean()

    return ReadResult.Status(
        btMode = mode,
        isBroadcasting = isSender,
        isEncrypted = isBroadcast
    )
}
