package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToShort
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToTrimmedString
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.firstByte
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AddressType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AdvertisingSidBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastFeature
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastId
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastNameBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastState2
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.IncludedData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.MacAddress

import java.nio.ByteBuffer

class ScanResponseMapper : ScanResultMapper<BroadcastState2.Scan?> {

	companion object {
		private const val ZERO_BYTE: Byte = 0x00
	}

	/**
	 * Data which is currently supported by the parser
	 */
	private val supportedData = listOf(
		IncludedData.BROADCAST_ID,
		IncludedData.ADVERTISING_SID,
		IncludedData.BROADCAST_FEATURES,
		IncludedData.ADDRESS_TYPE,
		IncludedData.BROADCAST_MAC_ADDRESS,
		IncludedData.BROADCAST_NAME
	)

	/**
	 * Perform the parsing of the one Broadcast Item from the complete scan data
	 */
	private fun parseItem(
		buffer: ByteBuffer,
		included: List<IncludedData>,
		onResult: (BroadcastItem?) -> Unit
	) {

		// Fields whose flag is absent keep these defaults: zero-filled bytes, RANDOM address type,
		// no features and an empty name.
		val id = ByteArray(IncludedData.BROADCAST_ID.length) { 0 }
		val advertisingId = ByteArray(IncludedData.ADVERTISING_SID.length) { 0 }
		var features: List<BroadcastFeature> = listOf()
		var addressType: AddressType = AddressType.RANDOM
		var macAddress = ByteArray(IncludedData.BROADCAST_MAC_ADDRESS.length) { 0 }
		var broadcastName = byteArrayOf()

		/**
		 * Extract from the buffer the data which is available in the flags
		 */
		// In case the corresponding data is included, it will be put in the byte buffer
		if (included.contains(IncludedData.BROADCAST_ID)) buffer.get(id)
		if (included.contains(IncludedData.ADVERTISING_SID)) buffer.get(advertisingId)
		if (included.contains(IncludedData.BROADCAST_FEATURES)) {
			val byte = buffer.get()
			// Bit n of the byte selects the feature with ordinal n. For example, 0x05 gives
			// ordinals 0 and 2.
			features = BroadcastFeature.values().filter { value ->
				(((byte.toInt() shr value.ordinal) and 1) == 1)
			}
		}
		if (included.contains(IncludedData.ADDRESS_TYPE)) addressType =
			AddressType.fromByte(buffer.get())
		if (included.contains(IncludedData.BROADCAST_MAC_ADDRESS)) buffer.get(macAddress)

		/**
		 * Extract the broadcast name from the byte buffer
		 */
		// in case the BroadcastName is included, we don't know how long is by default. We need to keep getting byte from the byte
		// buffer until reach a zero byte
		if (included.contains(IncludedData.BROADCAST_NAME)) {
			var parsing = true
			while (parsing) {
				// The name has no length prefix. A buffer that ends without a zero byte throws
				// BufferUnderflowException out of map.
				val byte = buffer.get()
				// If the parsed byte is zero, means that we have reach the end of the string, so we can stop the loop
				if (byte == ZERO_BYTE) {
					parsing = false
				} else {
					broadcastName += byte
				}
			}
		}

		// Check if the complete item is supported
		if (!included.any {
				supportedData.contains(it)
		}) {
			// If a no supported data has been received, then we return without parsing the item.
			// It is CRITICAL that in all the possible paths we make sure that the buffer is in the correct position to read
			// the next item. If the data here is not a part of the supported data, it means that we don't know its length
			// so it won't be possible to read the next item if it exists
			buffer.position(buffer.limit())
			onResult(null)
			return
		}

		onResult(
			BroadcastItem(
				broadcastId = BroadcastId(id),
				advertisingSID = AdvertisingSidBle(advertisingId.firstByte().toInt()),
				macAddress = MacAddress(macAddress),
				addressType = addressType,
				name = BroadcastNameBle(broadcastName.bytesToTrimmedString()),
				broadcastFeatures = features
			)
		)
	}

	/**
	 * Retrieve a [BroadcastState2.Scan] object from a raw byte data. In case it is possible to parse it, it will return a
	 * [BroadcastState2.Scan] otherwise it will return null
	 */
	override fun map(result: ByteArray): BroadcastState2.Scan? {
		// One set of flags describes every item in the message, so all items share the same
		// layout.
		var scanResults = mutableListOf<BroadcastItem>()

		// Initialize the byte buffer and get the command byte which does not provide any additional information
		val buffer = ByteBuffer.wrap(result)
		// Command byte, already used by the wrapper to pick this mapper.
		buffer.get()

		// Handle the additional bytes
		val response = ByteArray(2)
		buffer.get(response)
		val bleFlags = response.bytesToShort()

		// Flag bit i means the IncludedData with ordinal i is present. For example, 0x0003 selects
		// ordinals 0 and 1.
		val included = IncludedData.values().filter { (bleFlags.toInt() shr it.ordinal) and 1 == 1 }

		/**
		 * Skip the status and length bytes when they are present
		 */
		if (included.contains(IncludedData.STATUS)) buffer.get()
		if (included.contains(IncludedData.LENGTH)) buffer.get()

		// While the buffer contains more data, we try to extract the item.
		// If the data contains more than one item, the buffer still has data left to read the next one
		while (buffer.hasRemaining()) {
			parseItem(buffer, included) {
				if (it != null) {
					scanResults.add(it)
				}
			}
		}
		// An empty list maps to null, which the wrapper reports as NoScanResult.
		return if (scanResults.isNotEmpty()) {
			BroadcastState2.Scan(scanResults)
		} else {
			null
		}


	}
}
