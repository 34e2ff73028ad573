/*
 * Declares one module-internal tag string, visible beyond this file.
 */
@file:JvmName("SystemBluetoothHelperKt")

package com.bramevel.bleprotocol.connectionservice.api.classic

internal const val TAG = "SystemBtStateReceiver"
