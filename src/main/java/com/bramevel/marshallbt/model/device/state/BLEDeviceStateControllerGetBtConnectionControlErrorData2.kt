/*
 * Logs a Bluetooth connection-control ErrorStatus at debug level and returns the same value
 * unchanged, so it can sit inside a mapping step.
 */
package com.bramevel.marshallbt.model.device.state

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import timber.log.Timber

private object BLEDeviceStateControllerGetBtConnectionControlErrorData2 : (ErrorStatus) -> ErrorStatus {
    override fun invoke(error: ErrorStatus): ErrorStatus {
        Timber.d("Received BT connection control error: $error")
        return error
    }
}
