/*
 * Declares only a file-private log tag string.
 */
@file:JvmName("InternalBLEManagerKt")

package com.bramevel.bleprotocol.connectionservice.api

private const val TAG = "InternalBLEManager"
