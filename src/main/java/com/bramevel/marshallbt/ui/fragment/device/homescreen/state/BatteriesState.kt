package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

import com.bramevel.marshallbt.model.BooleanFlags
import com.bramevel.marshallbt.ui.fragment.device.homescreen.BatteryColorsConfig

/**
 * A default instance is hidden, since visible defaults false. chargingState and isCharging are set
 * separately, so Full with isCharging false is the default pairing. wired marks a device that is
 * powered by its cable, whose batteries are not shown.
 */
class BatteriesState(
    enabled: Boolean = true,
    val batteries: List<BatteryData> = emptyList(),
    val chargingState: ChargingState2 = ChargingState2.Connected.Full,
    val config: BatteryColorsConfig? = null,
    val isCharging: Boolean = false,
    visible: Boolean = false,
    val wired: Boolean = false
) : BooleanFlags(enabled, visible) {

    companion object {
        /**
         * The factories make visible placeholders whose batteries hold default data: level 0 and
         * no label. Like the state from a reading, they take the battery preservation availability
         * as their last flag.
         */
        fun twoBatteries(available: Boolean) = BatteriesState(
            batteries = listOf(BatteryData(), BatteryData()),
            visible = available
        )

        fun threeBatteries(available: Boolean) = BatteriesState(
            batteries = listOf(BatteryData(), BatteryData(),BatteryData()),
            visible = available
        )

        fun oneBattery(available: Boolean) = BatteriesState(
            batteries = listOf(BatteryData()),
            visible = available
        )
    }
}
