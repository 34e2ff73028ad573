/*
 * Turns a play response into a BroadcastState2.Play, or returns null if parsing fails. A single
 * ByteBuffer is read front to back. Its fields are a command byte, a 2-byte inclusion mask, three
 * status bytes that are always present, and a broadcast id that is read only when the mask names
 * it. Every read depends on the ones before it, so fields cannot be reordered.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToUShort
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastId
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastScannerStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastState2
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastSyncStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.IncludedData

import java.nio.ByteBuffer

import timber.log.Timber

internal class PlayResponseMapper : ScanResultMapper<BroadcastState2.Play> {
    override fun map(result: ByteArray): BroadcastState2.Play? {
        // Any exception, such as a hasRemaining check failing or a buffer underflow, is logged,
        // and the method returns null instead of throwing.
        return try {
            val bf = ByteBuffer.wrap(result)

            /**
             *  ===== command =====
             */
            if (!bf.hasRemaining()) throw IllegalStateException("Missing command")
            // The command byte is consumed without being checked, just to move to the mask.
            bf.get()

            /**
             *  ===== include data (2 bytes, bit mask)  =====
             */
            val d: ByteArray = ByteArray(2)
            if (!bf.hasRemaining()) throw IllegalStateException("Missing included data")
            bf.get(d)
            // Bit n of the 16-bit mask selects the IncludedData entry whose ordinal is n. For
            // example, a mask of 0b101 selects the entries with ordinals 0 and 2.
            val includedDataList =
                IncludedData.values().filter {
                    (d.bytesToUShort().toInt() shr it.ordinal) and 1 == 1
                }

            /**
             *  ===== scanner status =====
             */
            if (!bf.hasRemaining()) throw IllegalStateException("Missing scan status")
            // The scanner, listening and sync status bytes are read in this fixed order whatever
            // the mask holds.
            val scanStatus = BroadcastScannerStatus.fromByte(bf.get())

            /**
             * ===== listening status =====
             */
            if (!bf.hasRemaining()) throw IllegalStateException("Missing listening status")
            val listeningStatus = BroadcastListeningStatus.fromByte(bf.get())

            /**
             * ===== sync status =====
             */
            if (!bf.hasRemaining()) throw IllegalStateException("Missing sync status")
            val syncStatus = BroadcastSyncStatus.fromByte(bf.get())

            /**
             * ===== broadcastId =====
             */
            val broadcastId = ByteArray(IncludedData.BROADCAST_ID.length)
            // If the BROADCAST_ID bit is clear, no bytes are read and the array keeps its default
            // content.
            if (includedDataList.contains(IncludedData.BROADCAST_ID)) {
                if (!bf.hasRemaining()) throw IllegalStateException("Missing broadcast ID")
                bf.get(broadcastId)
            }

            // Only the listening status and the broadcast id go into the result.
            BroadcastState2.Play(listeningStatus, BroadcastId(broadcastId))
        } catch (e: Exception) {
            Timber.d("Error parsing play response: $e")
            null
        }
    }
}
