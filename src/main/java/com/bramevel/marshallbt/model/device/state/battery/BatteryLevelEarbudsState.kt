/*
 * Binds an EarbudsBatteryData pair to Feature.EARBUDS_BATTERY_LEVEL, adding nothing beyond
 * BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.battery

import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.utils.Feature

class BatteryLevelEarbudsState :
    BaseDeviceState<EarbudsBatteryData>(Feature.EARBUDS_BATTERY_LEVEL)
