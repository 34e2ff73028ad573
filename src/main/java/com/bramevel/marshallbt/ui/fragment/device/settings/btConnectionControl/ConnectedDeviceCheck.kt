/*
 * Tells whether a connected UI state lists a device with this MAC address that is in the target
 * connection state; an empty list gives false.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.devicesettings.BtConnectionState

private class ConnectedDeviceCheck(
    private val address: String,
    private val targetState: BtConnectionState
) {
    fun check(state: BtConnectionControlUiState.Connected): Boolean {
        return state.devicesInfo.list.any { device ->
            device.deviceMacAddress == address && device.deviceState == targetState
        }
    }
}
