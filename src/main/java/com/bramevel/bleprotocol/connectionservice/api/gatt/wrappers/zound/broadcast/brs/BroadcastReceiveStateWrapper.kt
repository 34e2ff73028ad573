/*
 * Decodes the raw BROADCAST_RECEIVE_STATE characteristic value into a ReceiveStateResult for the
 * base wrapper. decode reads a fixed header field by field from one ByteBuffer and maps three
 * header bytes through the enum fromByte lookups. It reads a bad code only when the encryption
 * state requires it. It then consumes the remaining bytes as subgroups, passing each metadata
 * entry to parseMetadataEntry and summing all BIS info into one integer.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.brs

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToTrimmedString
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToUIntValue
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AdvertisingSidBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastId
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.LTV
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.MacAddress
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.SourceIdBle
import java.nio.ByteBuffer

internal class BroadcastReceiveStateWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<ReceiveStateResult>(BLECharacteristic.BROADCAST_RECEIVE_STATE, gattHandler) {

    companion object {
        private const val ADDRESS_LENGTH = 6
        private const val BROADCAST_ID_LENGTH = 3
        private const val BIS_INFO_LENGTH = 4
        private const val BAD_CODE_LENGTH = 16
    }

    /**
     * Reads one length-prefixed entry in which the length counts the type byte plus the data, so
     * length 3 yields a type and 2 data bytes. A length of 0, or a byte above 0x7F (negative as a
     * signed Byte), consumes only the length byte and emits nothing.
     */
    private fun parseMetadataEntry(source: ByteBuffer, doOnItem: (LTV) -> Unit) {
        val length = source.get()
        if (length >= 1) {
            val type = source.get()
            val data = ByteArray(length - 1)
            source.get(data)
            doOnItem.invoke(LTV(length.toInt(), type.toInt(), data))
        }
    }

    /**
     * Each get advances the buffer position, so fields must be read in wire order, and a buffer
     * too short for any read throws BufferUnderflowException. The fixed part needs 15 bytes, or 31
     * when the encryption byte is BAD_CODE.
     */
    override fun decode(data: ByteArray): ReceiveStateResult {
        val source = ByteBuffer.wrap(data)

        // A zero-length value means no source is reported.
        if (!source.hasRemaining()) {
            return ReceiveStateResult.Empty
        }

        val sourceId = source.get()

        // Any byte outside the known values stops decoding with IllegalStateException, and the PA
        // sync and encryption bytes below behave the same way.
        val addressType = SourceAddressType.fromByte(source.get())
            ?: throw IllegalStateException("Unsupported AddressType")

        val addressArray = ByteArray(ADDRESS_LENGTH)
        source.get(addressArray)

        val advertisingId = source.get()

        val broadcastId = ByteArray(BROADCAST_ID_LENGTH)
        source.get(broadcastId)

        val paSyncState = PASyncState.fromByte(source.get())
            ?: throw IllegalStateException("Unknown PASyncState")

        val encryption = BIGEncryption.fromByte(source.get())
            ?: throw IllegalStateException("Unknown BIGEncryption")

        // Only BAD_CODE carries the 16 extra bytes, and consuming them here keeps the subgroup
        // count at the right offset.
        val badCode = if (encryption == BIGEncryption.BAD_CODE) {
            // The bad code is read and kept in the result
            ByteArray(BAD_CODE_LENGTH).also { source.get(it) }
        } else {
            null
        }

        val numOfSubGroups = source.get()

        val metadataList = mutableListOf<LTV>()
        var bisSyncIndicator = 0

        // The count is a signed byte, so only values 1 to 127 enter the loop. The loop then runs
        // until the buffer is empty instead of counting subgroups. Each pass reads 4 BIS info
        // bytes and one metadata entry.
        if (numOfSubGroups > 0) {
            while (source.hasRemaining()) {
                val bisSpecificInfo = ByteArray(BIS_INFO_LENGTH)
                source.get(bisSpecificInfo)

                parseMetadataEntry(source) { ltv ->
                    metadataList.add(ltv)
                }

                // For example, two passes whose BIS info converts to 1 and 2 give bisSyncStates of
                // 3.
                bisSyncIndicator += bisSpecificInfo.bytesToUIntValue().toInt()
            }
        }

        return ReceiveStateResult.Result(
            sourceId = SourceIdBle(sourceId.toInt()),
            sourceAddressType = addressType,
            sourceAddress = MacAddress(addressArray),
            sourceAdvertisingId = AdvertisingSidBle(advertisingId.toInt()),
            broadcastId = BroadcastId(broadcastId),
            paSyncState = paSyncState,
            encryption = encryption,
            badCode = badCode?.bytesToTrimmedString(),
            numOfSubgroups = numOfSubGroups.toInt(),
            metadata = metadataList,
            bisSyncStates = bisSyncIndicator
        )
    }
}
