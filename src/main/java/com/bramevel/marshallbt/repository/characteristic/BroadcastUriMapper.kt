/*
 * Converts a scanned BroadcastAudioUri into a BroadcastItem.BroadcastAudioUri that holds a
 * Broadcast, through one extension function. Fields are copied to locals, checked for null,
 * decoded from hex and wrapped in typed holders. Any exception in that chain is logged and turned
 * into a null result.
 */
package com.bramevel.marshallbt.repository.characteristic

import apptentive.com.android.util.isNotNullOrEmpty
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.AdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddress
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddressType
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastName
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.hexToBytesCopy
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastAudioUri
import timber.log.Timber

/**
 * Builds a broadcast item from a scanned URI; returns null when a required field is missing or malformed.
 */
fun BroadcastAudioUri.parseBroadcastUri(): BroadcastItem.BroadcastAudioUri? {
    // Reading each property once here means every check and conversion below works on the same
    // values.
    val nameString = broadcastName
    val broadcastIdString = broadcastId
    val addressString = advertiserAddress
    val addressTypeIntString = advertiserAddressType
    val advertisingSidString = advertisingSid

    // The broadcast code is optional: it is never null-checked and is passed on as is.
    val infoCode = broadcastCode

    // Each missing required field throws IllegalStateException, which the catch below turns into
    // null, so missing and malformed input share one exit.
    return try {
        val name = nameString ?: throw IllegalStateException("Name is null")

        val advertiserAddress = addressString ?: throw IllegalStateException("Advertiser address is null")

        val advertiserAddressTypeString = addressTypeIntString ?: throw IllegalStateException("Advertiser address type is null")

        val advertisingSidValue = advertisingSidString ?: throw IllegalStateException("Advertising SID is null")

        // A missing broadcast ID becomes an empty byte array instead of failing. Address type and
        // SID are parsed as base 16, so "0a" gives 10, and non-hex text throws
        // NumberFormatException. isPrivate is true only for a non-null, non-empty broadcast code.
        val broadcast = Broadcast(
            name = BroadcastName(name),
            broadcastId = BroadcastId(broadcastIdString?.hexToBytesCopy() ?: byteArrayOf()),
            broadcastAddress = BroadcastAddress(advertiserAddress.hexToBytesCopy()),
            broadcastAddressType = BroadcastAddressType.fromOrdinal(advertiserAddressTypeString.toInt(16)),
            advertisingSID = AdvertisingSid.of(advertisingSidValue.toInt(16)),
            isPrivate = infoCode.isNotNullOrEmpty()
        )
        BroadcastItem.BroadcastAudioUri(broadcast, infoCode)
    } catch (e: Exception) {
        // Catching Exception covers the null checks, the toInt failures and anything the wrapper
        // builders throw as an Exception; the URI is logged and the caller gets null.
        Timber.d("Not a valid broadcast audio URI? $this; error: $e")
        null
    }
}
