package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.BooleanFlags
import com.bramevel.marshallbt.model.devicesettings.BtDeviceInfo

/**
 * Equality also compares the four callback lambdas, so two states with equal devices and flags can
 * still differ when new lambda instances are passed.
 */
data class BtConnectionControlState(
    val devices: List<BtDeviceInfo> = emptyList(),
    val onConnect: (Int) -> Unit = {},
    val onDisconnect: (Int) -> Unit = {},
    val onRemove: (Int) -> Unit = {},
    val onErrorShown: (Int) -> Unit = {},
    override val isLoading: Boolean = false,
    override val isSupported: Boolean = true,
) : BooleanFlags(_isSupported = isSupported, _isLoading = isLoading) {

    // Callbacks are left out of the string form
    override fun toString(): String {
        return "BtConnectionControlState(devices=$devices, isLoading=$isLoading, isSupported=$isSupported)"
    }
}
