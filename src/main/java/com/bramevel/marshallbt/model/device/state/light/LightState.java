/*
 * Typed device state holding an Integer value, bound to the LIGHT feature key.
 */
package com.bramevel.marshallbt.model.device.state.light;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class LightState extends BaseDeviceState<Integer> {

    public LightState() {
        super(Feature.LIGHT);
    }
}
