/*
 * Handles the setup result and does nothing unless setup completed. A known recent device is
 * switched to directly. Otherwise the id is looked up in the device manager, and the result is
 * written to the view model's currentDevice. A GFP device found this way is switched to as a
 * recent device. Any other device found has its connection and pairing-mode observers started, its
 * available state set, its recent entry inserted and scanning started. If the lookup finds
 * nothing, the code falls back to the generic screen or to a recent-device fetch.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import timber.log.Timber

internal class SetupCallback(
    private val id: String,
    private val recentDevice: RecentDevice?,
    private val viewModel: DeviceConnectingViewModel,
    private val isDeviceFromGfp: Boolean,
) : (Boolean) -> Unit {

    override fun invoke(isSetupCompleted: Boolean) {
        Timber.d("setup $id $recentDevice")

        if (isSetupCompleted) {
            recentDevice?.apply {
                viewModel.switchToRecentDevice(recentDevice)
            } ?: viewModel.run {
                if (isDeviceFromGfp) {
                    currentDevice = deviceManager.findValue(id)
                    currentDevice?.also { device ->
                        switchToRecentDevice(device.toRecentDevice())
                    } ?: setupGenericScreenFromModel(id)
                } else {
                    // The id is saved before the lookup, so it stays stored even when no device is
                    // found and the code falls back to fetching the recent device.
                    commonPrefs.saveDeviceId(id)

                    currentDevice = deviceManager.findValue(id)
                    currentDevice?.also { device ->
                        pendingDeviceType = device.deviceInfo.deviceType

                        startConnectionObservers()
                        startPairingModeObserver()

                        setDeviceStateAvailableFromModel(
                            deviceName = device.deviceName,
                            type = device.subType,
                            color = device.color
                        )
                        insertRecentDevice(device)
                        runStartScanning()
                    } ?: fetchRecentDeviceFromModel(id)
                }
            }
        }
    }
}
