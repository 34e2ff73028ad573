@file:JvmName("UtilsKt")

package com.bramevel.bleprotocol.connectionservice.utils

/**
 * Formats six bytes as a colon-separated uppercase hex address.
 */
const val ADDRESS_PATTERN = "%02X:%02X:%02X:%02X:%02X:%02X"
