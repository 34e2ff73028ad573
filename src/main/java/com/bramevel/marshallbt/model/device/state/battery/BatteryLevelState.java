/*
 * Typed device state holding an Integer value, bound to the BATTERY_LEVEL feature key.
 */
package com.bramevel.marshallbt.model.device.state.battery;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class BatteryLevelState extends BaseDeviceState<Integer> {

    public BatteryLevelState() {
        super(Feature.BATTERY_LEVEL);
    }
}
