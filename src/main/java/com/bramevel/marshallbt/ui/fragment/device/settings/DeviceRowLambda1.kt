/*
 * No-op callback taking a BtDeviceInfo, for places needing a device handler.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.marshallbt.model.devicesettings.BtDeviceInfo

object DeviceRowLambda1 : (BtDeviceInfo) -> Unit {
    override fun invoke(deviceInfo: BtDeviceInfo) {}
}
