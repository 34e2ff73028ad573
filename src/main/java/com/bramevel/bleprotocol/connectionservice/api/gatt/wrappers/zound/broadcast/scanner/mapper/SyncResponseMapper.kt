/*
 * Turns a sync response into a BroadcastState2.Sync that contains a basic audio announcement.
 * parseSync reads one ByteBuffer in order: the command byte, the inclusion mask, an optional
 * address type, an optional MAC, the sync status, then the optional announcement.
 * processBasicAudioAnnouncement reads the subgroups through processSubGroups. That method uses
 * processCodecSpecificValues for each length-prefixed LTV block, and processCodecSpecificValues
 * hands the work to the shared LtvParser. Every helper advances the same buffer, so the order of
 * calls must match the wire layout.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToUShort
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AddressType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AnnouncementIdBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastState2
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastState2.Sync.BasicAudioAnnouncement
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastSyncStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.CodingFormatBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.CompanyIdBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.IncludedData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.LTV
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.MacAddress
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.PresentationDelayBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.ServiceDataBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.SubGroup
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.VendorSpecificationBle

import java.nio.ByteBuffer

import timber.log.Timber

internal class SyncResponseMapper : ScanResultMapper<BroadcastState2.Sync> {

    /**
     * One parser instance is reused for every LTV block this mapper reads.
     */
    private val ltvParser = LtvParser()

    /**
     * Buffer underflows and LtvParser length failures are logged here and turned into null.
     */
    override fun map(result: ByteArray): BroadcastState2.Sync? {
        return try {
            parseSync(result)
        } catch (e: Exception) {
            Timber.d("Error parsing sync response: $e")
            null
        }
    }

    private fun parseSync(result: ByteArray): BroadcastState2.Sync? {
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
        val includedDataList =
            IncludedData.values().filter {
                (d.bytesToUShort().toInt() shr it.ordinal) and 1 == 1
            }

        /**
         *  ===== address =====
         */
        val addressTypeDef = AddressType.RANDOM
        // When the ADDRESS_TYPE bit is clear, no byte is consumed and the result falls back to
        // RANDOM.
        val addressType = if (includedDataList.contains(IncludedData.ADDRESS_TYPE)) {
            AddressType.fromByte(bf.get())
        } else addressTypeDef

        /**
         *  ===== macAddress =====
         */
        val macAddressL: ByteArray = ByteArray(IncludedData.BROADCAST_MAC_ADDRESS.length)
        // The MAC is read only when its bit is set. The sync status byte after it is always read.
        if (includedDataList.contains(IncludedData.BROADCAST_MAC_ADDRESS)) {
            bf.get(macAddressL)
        }

        /**
         *  ===== syncStatus =====
         */
        val syncStatus = BroadcastSyncStatus.fromByte(bf.get())

        /**
         *  ===== basicAudioAnnouncement =====
         */
        val basicAudioAnnouncement =
            if (includedDataList.contains(IncludedData.BASIC_AUDIO_ANNOUNCEMENT)) {
                processBasicAudioAnnouncement(bf)
            } else null

        // A Sync needs an announcement, so if the BASIC_AUDIO_ANNOUNCEMENT bit is clear the result
        // is null even when the earlier fields parsed.
        if (basicAudioAnnouncement == null) return null
        else return BroadcastState2.Sync(
            basicAudioAnnouncement = basicAudioAnnouncement,
            addressType = addressType,
            macAddress = MacAddress(macAddressL),
            syncStatus = syncStatus,
        )
    }

    /**
     * The layout is one skipped byte, a service data byte, a 2-byte announcement id, a 3-byte
     * presentation delay, a subgroup count byte, and then that many subgroups.
     */
    private fun processBasicAudioAnnouncement(buffer: ByteBuffer): BasicAudioAnnouncement {

        val subGroups = mutableListOf<SubGroup>()
        // This byte is consumed and discarded.
        buffer.get()
        val serviceData = buffer.get()

        val optionalContextL: ByteArray = ByteArray(ADDRESS_FIELD_LENGTH)
        buffer.get(optionalContextL)

        val presentationDelayL: ByteArray = ByteArray(PRESENTATION_DELAY_LENGTH)
        buffer.get(presentationDelayL)
        val subGroupsSize = buffer.get()
        // Each iteration consumes exactly one full subgroup, so the next one starts where the
        // previous one ended.
        repeat(subGroupsSize.toInt()) {
            processSubGroups(buffer) {
                subGroups.add(it)
            }
        }

        // The id and the delay are kept as contentToString text, so the bytes 1 and 2 become "[1,
        // 2]" and not a number.
        return BasicAudioAnnouncement(
            serviceData = ServiceDataBle(serviceData.toInt()),
            announcementId = AnnouncementIdBle(optionalContextL.contentToString()),
            presentationDelay = PresentationDelayBle(presentationDelayL.contentToString()),
            // subgroups
            numOfSubgroups = subGroupsSize.toInt(),
            subGroups = subGroups
        )
    }

    /**
     * The layout is a BIS count, a coding format byte, a 2-byte company id, a 2-byte vendor field,
     * a codec LTV block, a metadata LTV block, and then one id byte plus an LTV block per BIS.
     */
    private fun processSubGroups(buffer: ByteBuffer, onSubGroup: (SubGroup) -> Unit) {
        val codecSpecificValues = mutableListOf<LTV>()
        val metaDataValues = mutableListOf<LTV>()
        val bisMap = mutableMapOf<Int, List<LTV>>()

        /**
         *   ===== num of bis =====
         */
        val numberOfBis = buffer.get()

        /**
         *   ===== codingFormat =====
         */
        val codingFormat = buffer.get()

        /**
         *   ===== companyId =====
         */
        val companyId = ByteArray(CHANNEL_ID_LENGTH)
        // CHANNEL_ID_LENGTH sizes both the company id and the vendor field.
        buffer.get(companyId)
        /**
         *   ===== VendorSpecification =====
         */
        val vendorSpecification = ByteArray(CHANNEL_ID_LENGTH)
        // The codec block and the metadata block share one format: a length byte followed by LTVs.
        buffer.get(vendorSpecification)

        /**
         *   ===== CodecSpecificValues =====
         */
        processCodecSpecificValues(buffer) { ltvs ->
            codecSpecificValues.addAll(ltvs)
        }

        /**
         *   ===== MetaData =====
         */
        processCodecSpecificValues(buffer) { ltvs ->
            metaDataValues.addAll(ltvs)
        }

        /**
         *   ===== BisData =====
         */

        repeat(numberOfBis.toInt()) {
            // BIS ids are signed bytes, and a repeated id replaces the earlier entry in bisMap.
            val bisId = buffer.get().toInt()
            processCodecSpecificValues(buffer) {
                bisMap[bisId] = it
            }
        }

        // The callback runs once, only after every part of the subgroup has been read.
        onSubGroup(
            SubGroup(
                codingFormat = CodingFormatBle(codingFormat.toInt()),
                companyId = CompanyIdBle(companyId.contentToString()),
                vendorSpecification = VendorSpecificationBle(vendorSpecification.contentToString()),
                codecSpecifications = codecSpecificValues,
                metaData = metaDataValues,
                bisMap = bisMap,
            )
        )
    }

    /**
     * The first byte is an unsigned block length, and that many bytes are split into consecutive
     * LTVs. For example, length 6 followed by 02 01 xx 02 02 yy gives two LTVs. A length of 0
     * gives an empty list, and the callback runs once in either case.
     */
    private fun processCodecSpecificValues(buffer: ByteBuffer, onLtvs: (List<LTV>) -> Unit) {
        val codecSpecificValuesLength = buffer.get().toInt() and 0xFF
        if (codecSpecificValuesLength != 0) {
            val data = mutableListOf<LTV>()
            val values = ByteArray(codecSpecificValuesLength)
            buffer.get(values)
            // Wrapping only this block's bytes keeps LTV parsing inside the block. An LTV length
            // that goes past the block makes LtvParser throw.
            val ltvBuffer = ByteBuffer.wrap(values)
            while (ltvBuffer.hasRemaining()) {
                ltvParser.parse(ltvBuffer) {
                    data.add(it)
                }
            }
            onLtvs(data)
        } else onLtvs(emptyList())
    }

    companion object {
        /**
         * Sizes the announcement id that is read in processBasicAudioAnnouncement.
         */
        private const val ADDRESS_FIELD_LENGTH = 2
        private const val PRESENTATION_DELAY_LENGTH = 3
        private const val CHANNEL_ID_LENGTH = 2
        private const val CONTROL_FIELD_LENGTH = 2
    }

}
