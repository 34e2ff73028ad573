/*
 * Turns a status response into a BroadcastState2.Status. The bytes are read in order: a command
 * byte, a 2-byte inclusion mask, three status bytes if the STATUS bit is set, then a broadcast id
 * if its bit is set. Fields that the mask leaves out consume no bytes and end up null, or a
 * default-length id.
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

internal class StatusResponseMapper : ScanResultMapper<BroadcastState2.Status> {
    /**
     * There is no try block, so a short buffer throws to the caller instead of producing null.
     */
    override fun map(result: ByteArray): BroadcastState2.Status {
        val bf = ByteBuffer.wrap(result)

        /**
         *  ===== command =====
         */
        bf.get()

        /**
         *  ===== include data (2 bytes, bit mask)  =====
         */
        val d: ByteArray = ByteArray(2)
        bf.get(d)
        // One STATUS bit controls all three status bytes below. They are read together in scanner,
        // listening, sync order, or all three are null.
        val includedDataList =
            IncludedData.values().filter {
                (d.bytesToUShort().toInt() shr it.ordinal) and 1 == 1
            }

        /**
         *  ===== scanner status =====
         */
        val scanStatus =
            if (includedDataList.contains(IncludedData.STATUS)) BroadcastScannerStatus.fromByte(bf.get())
            else null

        /**
         * ===== listening status =====
         */
        val listeningStatus =
            if (includedDataList.contains(IncludedData.STATUS)) BroadcastListeningStatus.fromByte(bf.get())
            else null

        /**
         * ===== sync status =====
         */
        val syncStatus =
            if (includedDataList.contains(IncludedData.STATUS)) BroadcastSyncStatus.fromByte(bf.get())
            else null

        /**
         * ===== broadcastId =====
         */
        val broadcastId = ByteArray(IncludedData.BROADCAST_ID.length)
        // The id follows the status bytes only when its bit is set. Otherwise the array is still
        // wrapped into a BroadcastId at its default length.
        if (includedDataList.contains(IncludedData.BROADCAST_ID)) {
            bf.get(broadcastId)
        }

        // The status fields are nullable because the STATUS bit may be clear.
        return BroadcastState2.Status(
            scanningStatus = scanStatus,
            syncStatus = syncStatus,
            listeningStatus = listeningStatus,
            broadcastId = BroadcastId(broadcastId),
        )
    }
}
