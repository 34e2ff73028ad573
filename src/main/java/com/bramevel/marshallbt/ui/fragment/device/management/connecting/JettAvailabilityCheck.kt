/*
 * Checks the connected Bluetooth devices and schedules a forced Jett OTA at once when one matches
 * the id. If none matches, it falls back to an availability fetch whose callback schedules the
 * same OTA.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import android.bluetooth.BluetoothDevice
import timber.log.Timber

internal class JettAvailabilityCheck(
    private val id: String,
    private val viewModel: DeviceConnectingViewModel,
) : (List<BluetoothDevice>) -> Unit {

    override fun invoke(connectedDevices: List<BluetoothDevice>) {
        connectedDevices.forEach {
            Timber.d("Connected device ${it.name} ${it.address}")

            // A match needs both an equal address and a "jettRawId" value in the device manager.
            if (it.address == id && viewModel.deviceManager.findValue("jettRawId") != null) {
                viewModel.scheduleJettForceOtaFromModel(id)
                // The return skips the fallback fetch, so each call schedules the OTA through only
                // one path.
                return
            }
        }

        // Not among the connected devices: ask for availability and continue from the callback
        viewModel.fetchJettAvailability(id, JettAvailabilityCallback(viewModel))
    }
}
