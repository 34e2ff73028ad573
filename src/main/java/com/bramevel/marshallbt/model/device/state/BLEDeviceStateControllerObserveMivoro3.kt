/*
 * Throwable handler that logs the error through Timber and does nothing else.
 */
package com.bramevel.marshallbt.model.device.state

import timber.log.Timber

internal object BLEDeviceStateControllerObserveMivoro3 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "Something went wrong")
    }
}
