/*
 * Models what is read back from the broadcast sender as a sealed set of BroadcastItem types.
 * ReadCommand carries the mode, the broadcasting and encryption flags, the address type, the MAC
 * address, the broadcast ID, the advertising SID, the code and the name. Status carries only the
 * mode and the two flags.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AdvertisingSidBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastCodeBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastId
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastNameBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.MacAddress

sealed class ReadResult : BroadcastItem {

    data class ReadCommand(
        val btMode: BTMode,
        val isBroadcasting: Boolean,
        val isEncrypted: Boolean,
        val addressType: AddressType,
        val macAddress: MacAddress,
        val broadcastId: BroadcastId,
        val advertisingSID: AdvertisingSidBle,
        val broadcastCode: BroadcastCodeBle,
        val broadcastName: BroadcastNameBle,
    ) : ReadResult()

    /**
     * Status repeats ReadCommand's first three fields with the same names and types, so a when
     * over ReadResult can handle the mode and flags alike for both subtypes.
     */
    data class Status(
        val btMode: BTMode,
        val isBroadcasting: Boolean,
        val isEncrypted: Boolean,
    ) : ReadResult()
}
