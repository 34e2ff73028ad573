@file:JvmName("BLEDeviceStateControllerKt")

package com.bramevel.marshallbt.model.device.state

/**
 * Private, so only this file can use this tag.
 */
private const val TAG = "BLEDeviceStateController"
/**
 * Internal, so other files in this module can share the same factor of 10.
 */
internal const val TRANSPARENCY_VALUE_MULTIPLIER = 10
