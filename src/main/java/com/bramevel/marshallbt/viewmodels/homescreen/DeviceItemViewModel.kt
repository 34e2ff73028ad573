package com.bramevel.marshallbt.viewmodels.homescreen

// Delay, in ms, for the advertising pairing mode.
private const val ADV_PAIRING_MODE_DELAY: Long = 1_000
/**
 * Both constants are file-private, so only code in this file can use them.
 */
private const val TAG = "DeviceItemViewModel"
