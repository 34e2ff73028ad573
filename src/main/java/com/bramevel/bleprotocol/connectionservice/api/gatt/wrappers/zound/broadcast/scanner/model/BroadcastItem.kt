/*
 * Immutable data class holding one scanned broadcast's ID, SID, address type, MAC address, name
 * and list of features.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

data class BroadcastItem(
    val broadcastId: BroadcastId,
    val advertisingSID: AdvertisingSidBle,
    val addressType: AddressType,
    val macAddress: MacAddress,
    val name: BroadcastNameBle,
    val broadcastFeatures: List<BroadcastFeature>,
)
