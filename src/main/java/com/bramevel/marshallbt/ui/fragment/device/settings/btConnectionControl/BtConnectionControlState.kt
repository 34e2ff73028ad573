/*
 * Holds the list of remembered Bluetooth sources, the loading, support and error flags, and the
 * per-id callbacks a screen calls to connect, disconnect, remove or dismiss an error; both counts
 * are recomputed from the list on each read.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.BooleanFlags
import com.bramevel.marshallbt.model.devicesettings.BtConnectionState
import com.bramevel.marshallbt.model.devicesettings.BtDeviceInfo

data class BtConnectionControlState(
    val devices: List<BtDeviceInfo> = emptyList(),
    val onConnect: (Int) -> Unit = {},
    val onDisconnect: (Int) -> Unit = {},
    val onRemove: (Int) -> Unit = {},
    val onErrorShown: (Int) -> Unit = {},
    val isInErrorState: Boolean = false,
    val isLoading: Boolean = false,
    val isSupported: Boolean = true,
) : BooleanFlags(isSupported, isLoading) {

    /** The sources the device remembers, connected or not. */
    val pairedDevicesCount: Int
        get() = devices.size

    // Counts only CONNECTED entries: three sources with one connected give 1 here but 3 from
    // pairedDevicesCount.
    val numberOfConnectedDevices: Int
        get() = devices.count { it.deviceState == BtConnectionState.CONNECTED }

    // Callbacks are left out of the string form
    override fun toString(): String {
        // isInErrorState is left out as well, so two states that differ only in that flag print
        // the same.
        return "BtConnectionControlState(devices=$devices, isLoading=$isLoading, isSupported=$isSupported)"
    }
}
