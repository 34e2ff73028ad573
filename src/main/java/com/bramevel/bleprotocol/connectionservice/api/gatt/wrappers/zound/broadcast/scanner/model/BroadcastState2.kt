/*
 * Models broadcast scanner state as a closed set of data classes, each also a BroadcastMessage, so
 * a `when` over BroadcastState2 can cover every case without an else branch. Scan carries found
 * items, Status and Play report state for one broadcast ID, and Sync pairs a source address with
 * its parsed announcement.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem as BroadcastMessage

sealed class BroadcastState2 : BroadcastMessage {
    data class Scan(val broadcastItems: List<BroadcastItem>) : BroadcastState2()
    /**
     * Each status defaults to null, so a Status can report any subset of the three; only the
     * broadcast ID is required.
     */
    data class Status(
        val scanningStatus: BroadcastScannerStatus? = null,
        val syncStatus: BroadcastSyncStatus? = null,
        val listeningStatus: BroadcastListeningStatus? = null,
        val broadcastId: BroadcastId,
    ) : BroadcastState2()

    data class Play(
        val listeningStatus: BroadcastListeningStatus,
        val broadcastId: BroadcastId
    ) : BroadcastState2()

    data class Sync(
        val basicAudioAnnouncement: BasicAudioAnnouncement,
        val addressType: AddressType,
        val macAddress: MacAddress,
        val syncStatus: BroadcastSyncStatus
    ) : BroadcastState2() {
        data class BasicAudioAnnouncement(
            val serviceData: ServiceDataBle,
            val announcementId: AnnouncementIdBle,
            val presentationDelay: PresentationDelayBle,
            val numOfSubgroups: Int,
            val subGroups: List<SubGroup>
        )
    }
}
