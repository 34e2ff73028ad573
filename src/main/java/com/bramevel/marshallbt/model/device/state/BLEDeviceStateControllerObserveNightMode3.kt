package com.bramevel.marshallbt.model.device.state

import timber.log.Timber

/**
 * Logs a received Throwable at error level under a fixed message, then returns.
 */
private object BLEDeviceStateControllerObserveNightMode3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Timber.e(e, "Something went wrong")
}
