/*
 * Second stateless BtDeviceInfo callback whose invoke ignores its argument and returns.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.marshallbt.model.devicesettings.BtDeviceInfo

object DeviceRowLambda2 : (BtDeviceInfo) -> Unit {
    override fun invoke(deviceInfo: BtDeviceInfo) {}
}
