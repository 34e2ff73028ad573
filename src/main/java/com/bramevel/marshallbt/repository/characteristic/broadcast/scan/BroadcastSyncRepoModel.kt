/*
 * Groups a broadcast's address type, address and advertising SID, with an optional broadcast code
 * defaulting to null.
 */
package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

data class BroadcastSyncRepoModel(
    val addressType: BroadcastAddressType,
    val broadcastAddress: BroadcastAddress,
    val advertisingSID: AdvertisingSid,
    val broadcastCode: BroadcastCode? = null
)
