/*
 * Combines right and left levels into an EarbudsBattery, keeping right first as received.
 */
package com.bramevel.marshallbt.model.device.state

import battery.EarbudsBattery

private object BLEDeviceStateControllerObserveBatteryStatus3 : (Int, Int) -> EarbudsBattery {
    override fun invoke(right: Int, left: Int) = EarbudsBattery(right, left)
}
