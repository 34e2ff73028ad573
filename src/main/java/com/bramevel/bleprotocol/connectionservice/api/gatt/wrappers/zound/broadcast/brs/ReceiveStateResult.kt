/*
 * Models a decoded receive state: Empty when the characteristic value has no bytes, otherwise a
 * Result that carries each header field, an optional bad code and the collected subgroup data.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.brs

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AdvertisingSidBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastId
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.LTV
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.MacAddress
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.SourceIdBle

/**
 * Because the class is sealed, a when with Empty and Result covers every case.
 */
sealed class ReceiveStateResult {
    /**
     * Returned only for zero-length data, so callers must check for it before reading any fields.
     */
    object Empty : ReceiveStateResult()

    /**
     * bisSyncStates is one sum over all subgroups, not a per-subgroup list.
     */
    data class Result(
        val sourceId: SourceIdBle,
        val sourceAddressType: SourceAddressType,
        val sourceAddress: MacAddress,
        val sourceAdvertisingId: AdvertisingSidBle,
        val broadcastId: BroadcastId,
        val paSyncState: PASyncState,
        val encryption: BIGEncryption,
        val badCode: String?,
        val numOfSubgroups: Int,
        val bisSyncStates: Int,
        val metadata: List<LTV>
    ) : ReceiveStateResult()
}
