/*
 * Shared size constant for equalizer settings reads in this package.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

const val EQ_SETTINGS_READ_DATA_SIZE = 3
