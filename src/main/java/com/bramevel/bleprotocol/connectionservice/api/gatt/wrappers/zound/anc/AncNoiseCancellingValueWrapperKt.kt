/*
 * Limits for the noise cancelling wrapper: a one-byte payload of 0..100, -1 as the decode error
 * result, and the sampling window.
 */
@file:JvmName("AncNoiseCancellingValueWrapperKt")

package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc

const val ANC_NOISE_CANCELLING_ERROR_VALUE = -1

const val ANC_NOISE_CANCELLING_MAX_VALUE = 100

const val ANC_NOISE_CANCELLING_MIN_VALUE = 0

const val ANC_NOISE_CANCELLING_DATA_SIZE = 1

const val ANC_NOISE_CANCELLING_SAMPLING = 300L
