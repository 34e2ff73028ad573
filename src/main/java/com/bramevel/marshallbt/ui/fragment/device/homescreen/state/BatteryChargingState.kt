/*
 * Four battery charging states, separating eco charging from default charging.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

enum class BatteryChargingState {
    DEFAULT, //NO CHARGING
    ECO_CHARGING,
    DEFAULT_CHARGING,
    ECO_CHARGING_WHILE_CHARGING
}
