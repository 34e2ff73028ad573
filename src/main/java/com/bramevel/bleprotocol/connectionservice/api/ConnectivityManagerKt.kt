@file:JvmName("ConnectivityManagerKt")

package com.bramevel.bleprotocol.connectionservice.api

/**
 * Log tag visible only within this file.
 */
private const val TAG = "ConnectivityManager"

/***
 * Connection timeout in ms
 */
internal const val CONNECTION_TIMEOUT = 30_000L

/***
 * Delay needed between stop scan command and start connection command.
 */
internal const val CONNECTION_START_DELAY_AFTER_STOP_SCAN = 500L
