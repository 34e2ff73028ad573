/*
 * Wraps a single battery level Int into a SingleBattery value.
 */
package com.bramevel.marshallbt.model.device.state

import battery.SingleBattery

private object BLEDeviceStateControllerObserveBatteryStatus1 : (Int) -> SingleBattery {
    override fun invoke(level: Int) = SingleBattery(level)
}
