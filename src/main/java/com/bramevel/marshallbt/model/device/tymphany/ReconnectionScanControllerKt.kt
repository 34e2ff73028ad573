/*
 * Timing constants in milliseconds: a 1 s step delay and a 30 s scan limit.
 */
package com.bramevel.marshallbt.model.device.tymphany

internal const val RECONNECTION_DELAY = 1000L
internal const val SCAN_TIMEOUT = 30 * 1000L
