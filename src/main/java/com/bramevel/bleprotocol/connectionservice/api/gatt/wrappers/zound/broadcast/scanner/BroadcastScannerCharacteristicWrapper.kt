/*
 * Turns notifications from the broadcast scanner characteristic into BroadcastItem results, and
 * turns outgoing ScannerMessage objects into bytes. decode reads the command from the first byte
 * and passes the whole array to that command's mapper. When a mapper returns null, decode
 * substitutes one of the marker classes nested here. Any exception during decoding yields
 * ErrorResult, so decode always returns an item.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper.PlayResponseMapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper.ScanResponseMapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper.StatusResponseMapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper.SyncResponseMapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadCastScannerCommand
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.ScannerMessage

import timber.log.Timber

class BroadcastScannerCharacteristicWrapper(gattHandler: GattHandler) :
	BaseCharacteristicWrapper<BroadcastItem>(BLECharacteristic.BROADCAST_SCANNER, gattHandler) {

	/**
	 * Each mapper is created on the first notification of its command and reused after that.
	 */
	private val statusMapper by lazy {
		StatusResponseMapper() }
	private val scanMapper by lazy { ScanResponseMapper() }
	private val syncMapper by lazy { SyncResponseMapper() }
	private val playMapper by lazy { PlayResponseMapper() }

	override fun decode(data: ByteArray) : BroadcastItem {
		try {
			// An empty array throws here; the catch below turns that into ErrorResult.
			val command = BroadCastScannerCommand.fromByte(data[0])
			Timber.i("BroadcastScanner - notify: $command ${data.asList()}")
			return when (command) {
				BroadCastScannerCommand.SCAN -> scanMapper.map(data) ?: NoScanResult()
				BroadCastScannerCommand.SYNC -> syncMapper.map(data) ?: NoSyncResult()
				BroadCastScannerCommand.STOP_SCANNING -> StopScanningResult()
				// The status mapper's result is returned as is, with no marker fallback.
				BroadCastScannerCommand.STATUS -> statusMapper.map(data)
				// Both play commands share one mapper, and a null result becomes NoPlayResult.
				BroadCastScannerCommand.PLAY, BroadCastScannerCommand.STOP_PLAYING -> playMapper.map(data) ?: NoPlayResult()

			}
		} catch (e : Exception){
			Timber.d("Error while processing scanner command: $e")
		}
		return ErrorResult()
	}

	override fun encode(data: BroadcastItem): ByteArray {
		// The item must be a ScannerMessage. Any other BroadcastItem throws ClassCastException
		// here, and no catch surrounds it.
		return (data as ScannerMessage).encode()
	}

	class NoScanResult : BroadcastItem
	class NoSyncResult : BroadcastItem
	class StopScanningResult : BroadcastItem
	class NoPlayResult : BroadcastItem
	class ErrorResult : BroadcastItem
}
