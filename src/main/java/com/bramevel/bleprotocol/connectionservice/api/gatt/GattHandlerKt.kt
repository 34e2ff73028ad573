/*
 * Collects GattHandler's private retry, MTU and delay limits and its battery-descriptor byte
 * positions, plus UUID pieces: the standard suffix and the 0x2902 descriptor used to switch
 * notifications.
 */
@file:JvmName("GattHandlerKt")

package com.bramevel.bleprotocol.connectionservice.api.gatt

import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler.Companion.getBaseUuid as gattUUIDFromHeader
import java.util.UUID

private const val TAG: String = "GattHandler"

private const val MTU_MAX_VALUE = 185

private const val REQUEST_MAX_ATTEMPTS = 2

private const val BATTERY_DESCRIPTOR_EARBUD_NAME_LEFT_BYTE = 13
private const val BATTERY_DESCRIPTOR_EARBUD_NAME_RIGHT_BYTE = 14
private const val BATTERY_DESCRIPTOR_EARBUD_NAME_OFFSET = 5

private const val NOTIFICATION_DELAY_MILLIS = 500L

// Suffixes and Prefixes
internal const val GATT_UUID: String = "-0000-1000-8000-00805f9b34fb"

/**
 * UUID used to enable and disable GATT notifications.
 */
internal val CLIENT_CHARACTERISTIC_CONFIG: UUID = gattUUIDFromHeader("2902")

/**
 * Holds only the last four UUID groups, so a full UUID needs its first group prepended.
 */
internal const val OTA_UUID = "-d102-11e1-9b23-00025b00a5a5"
