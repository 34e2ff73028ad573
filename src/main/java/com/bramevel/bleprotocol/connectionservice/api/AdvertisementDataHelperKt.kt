/*
 * Constants for parsing manufacturer advertisement data: two byte-swapped manufacturer IDs and
 * payload offsets, with pairing mode at 8, right after the 6-byte address at offsets 2–7.
 */
@file:JvmName("AdvertisementDataHelperKt")

package com.bramevel.bleprotocol.connectionservice.api

private const val TAG = "AdvertisementDataHelper"
internal const val LEGACY_MAN_ID = 0x5a06
internal const val MAN_ID = 0x065a

internal const val OFFSET_DEVICE_TYPE = 0x00
internal const val OFFSET_DEVICE_COLOR = 0x01
internal const val OFFSET_ADDRESS = 0x02
internal const val ADDRESS_LENGTH = 0x06
internal const val OFFSET_PAIRING_MODE = 0x08

internal const val LE_NAME_POSTFIX = "[LE]"
