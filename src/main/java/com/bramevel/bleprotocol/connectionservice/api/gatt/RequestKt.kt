/*
 * Integer codes for the six GATT request kinds, 0 to 5, which must stay distinct.
 */
@file:JvmName("RequestKt")

package com.bramevel.bleprotocol.connectionservice.api.gatt

//Request types
internal const val CHARACTERISTIC_NOTIFICATION = 0
internal const val CHARACTERISTIC_READ = 1
internal const val CHARACTERISTIC_WRITE = 2
internal const val CHARACTERISTIC_WRITE_NO_RESPONSE = 3
internal const val DESCRIPTOR_READ = 4
internal const val DESCRIPTOR_WRITE = 5
