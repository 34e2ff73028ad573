/*
 * Logs the failed BLE bond for the device, disconnects that device's bond helper, then has the
 * view model run its delayed GATT auth warning for the same device.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData
import timber.log.Timber

internal suspend fun handleBondFailure(
    currentDevice: BaseDevice,
    viewModel: DeviceConnectingViewModel,
    gattAuthAlertData: GattAuthAlertData
) {
    Timber.d("Could not bond BLE to ${currentDevice.deviceName} / ${currentDevice.name}")

    currentDevice.stateController.bondHelper.disconnect()

    viewModel.runDelayGattAuthWarning(currentDevice)
}
