@file:JvmName("BLEDeviceStateControllerKt")

package com.bramevel.marshallbt.model.device.state

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.time.Duration.Companion.seconds

/**
 * Private, so only this file can use this tag.
 */
private const val TAG = "BLEDeviceStateController"
/**
 * Internal, so other files in this module can share the same factor of 10.
 */
internal const val TRANSPARENCY_VALUE_MULTIPLIER = 10

/**
 * The device service's periodic scan interval: a connection this recent counts as recent.
 */
internal const val SCAN_INTERVAL_MILLIS = 20_000L

/**
 * How long a device command waits for the device's answer.
 */
internal val DEVICE_COMMAND_TIMEOUT = 5.seconds

/**
 * Subscribes a device command on the io scheduler and answers on the main thread.
 */
internal fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

internal fun <T> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
