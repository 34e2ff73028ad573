/*
 * Translates between this package's broadcast wrappers and the BLE scanner model types: toData
 * goes to the BLE side and toRepo comes back. Wrappers that carry a value hand it straight across,
 * but address types cross by enum ordinal, so both enums rely on matching order. Hex string and
 * byte-array helpers sit alongside.
 */
package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AddressType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.AdvertisingSidBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastCodeBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastId as BroadcastIdBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastNameBle
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.MacAddress
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.SourceIdBle

private const val HEX_RADIX = 16

fun String.hexToBytes(): ByteArray {
    // Colons are dropped, then each pair of characters is read as base 16 and narrowed to a byte,
    // so "0A:FF" gives bytes 10 and -1; a non-hex character throws NumberFormatException.
    return this.replace(":", "")
        .chunked(2)
        .map { it.toInt(HEX_RADIX).toByte() }
        .toByteArray()
}

fun BroadcastAddress.isEqual(other: BroadcastAddress?): Boolean {
    // The receiver is never null, so a null other yields false.
    return byteArray.contentEquals(other?.byteArray)
}

/**
 * Compares two byte arrays by content; two nulls are equal, a null and an array are not.
 */
fun bytesEqualNullable(first: ByteArray?, second: ByteArray?): Boolean {
    return first.contentEquals(second)
}

fun BroadcastId.isEqual(other: BroadcastId?): Boolean {
    return byteArray.contentEquals(other?.byteArray)
}

fun String.hexToBytesCopy(): ByteArray {
    return this.replace(":", "")
        .chunked(2)
        .map { it.toInt(HEX_RADIX).toByte() }
        .toList()
        .toByteArray()
}

fun BroadcastAddressType.toData(): AddressType {
    // PUBLIC passes 0 and RANDOM passes 1 to AddressType.fromByte.
    return AddressType.fromByte(ordinal.toByte())
}

fun BroadcastAddress.toData(): MacAddress {
    return MacAddress(byteArray)
}

fun SourceId.toData(): SourceIdBle {
    return SourceIdBle(value)
}

fun BroadcastCode.toData(): BroadcastCodeBle {
    return BroadcastCodeBle(value)
}

fun BroadcastId.toData(): BroadcastIdBle {
    return BroadcastIdBle(byteArray)
}

fun BroadcastName.toData(): BroadcastNameBle {
    return BroadcastNameBle(value)
}

fun AdvertisingSid.toData(): AdvertisingSidBle {
    return AdvertisingSidBle(value)
}

fun ByteArray.toHexEncodedString(separator: String = ""): String {
    // Each byte is written as two lowercase hex digits, so bytes 10 and -1 give "0aff", or "0a:ff"
    // with ":" as the separator.
    return joinToString(separator = separator) { byte -> "%02x".format(byte) }
}

fun AddressType.toRepo(): BroadcastAddressType {
    // This indexes BroadcastAddressType.values(), so any AddressType ordinal above 1 throws
    // ArrayIndexOutOfBoundsException.
    return BroadcastAddressType.fromOrdinal(ordinal)
}

fun SourceIdBle.toRepo(): SourceId {
    return SourceId.of(value)
}

fun BroadcastIdBle.toRepo(): BroadcastId {
    return BroadcastId(value)
}

fun MacAddress.toRepo(): BroadcastAddress {
    return BroadcastAddress(value)
}

fun BroadcastCodeBle.toRepo(): BroadcastCode {
    return BroadcastCode(value)
}

fun AdvertisingSidBle.toRepo(): AdvertisingSid {
    return AdvertisingSid.of(value)
}

fun BroadcastNameBle.toRepo(): BroadcastName {
    return BroadcastName(value)
}
