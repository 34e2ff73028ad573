/*
 * Combines right, left and case levels into an EarbudsWithCaseBattery, passing them in that same
 * order.
 */
package com.bramevel.marshallbt.model.device.state

import battery.EarbudsWithCaseBattery

private object BLEDeviceStateControllerObserveBatteryStatus2 : (Int, Int, Int) -> EarbudsWithCaseBattery {
    override fun invoke(right: Int, left: Int, caseLevel: Int) = EarbudsWithCaseBattery(right, left, caseLevel)
}
