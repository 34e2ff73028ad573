package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

/**
 * Broadcast information for characteristic operations
 *
 * Supports both public and private broadcasts
 *
 * Identification types are inline value classes
 */
data class Broadcast(
    /**
     * Broadcast name [inline wrapper]
     */
    val name: BroadcastName,

    /**
     * Broadcast ID [inline wrapper]
     */
    val broadcastId: BroadcastId,

    /**
     * Broadcast address [inline wrapper]
     */
    val broadcastAddress: BroadcastAddress,

    /**
     * Broadcast address type (public/random)
     */
    val broadcastAddressType: BroadcastAddressType,

    /**
     * Advertising SID [inline wrapper]
     */
    val advertisingSID: AdvertisingSid,

    /**
     * Private broadcast flag
     * True for private broadcasts, false for public broadcasts
     */
    val isPrivate: Boolean
) {
    /**
     * The raw bytes of the broadcast ID and address, for comparisons and map keys
     */
    val broadcastIdBytes: ByteArray get() = broadcastId.byteArray

    val broadcastAddressBytes: ByteArray get() = broadcastAddress.byteArray

    /**
     * Convert Broadcast to BroadcastSyncRepoModel for sync operations
     *
     * @param broadcastCode Optional broadcast code for private broadcasts
     * @return BroadcastSyncRepoModel representation without name field
     */
    fun toBroadcastInfo(broadcastCode: String? = null): BroadcastSyncRepoModel {
        // The name and broadcastId are not carried over. The code is wrapped only when one is
        // given; otherwise it stays null.
        return BroadcastSyncRepoModel(
            addressType = broadcastAddressType,
            broadcastAddress = broadcastAddress,
            advertisingSID = advertisingSID,
            broadcastCode = broadcastCode?.let { BroadcastCode(it) }
        )
    }

    // Byte arrays are compared by content; isPrivate is not compared
    override fun equals(other: Any?): Boolean {
        if (other !is Broadcast) return false

        // The value classes that wrap arrays compare array references under ==. Their arrays are
        // therefore compared by content, so equal bytes in separate arrays still match.
        return name == other.name &&
            broadcastId.byteArray.contentEquals(other.broadcastId.byteArray) &&
            broadcastAddress.byteArray.contentEquals(other.broadcastAddress.byteArray) &&
            broadcastAddressType == other.broadcastAddressType &&
            advertisingSID == other.advertisingSID
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + broadcastId.byteArray.contentHashCode()
        result = 31 * result + broadcastAddress.byteArray.contentHashCode()
        result = 31 * result + broadcastAddressType.hashCode()
        result = 31 * result + advertisingSID.hashCode()
        return result
    }
}
