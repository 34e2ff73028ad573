/*
 * Typed device state holding an EQData value, bound to the EQ_CUSTOM_SETTING feature key.
 */
package com.bramevel.marshallbt.model.device.state.dsp;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.utils.Feature;

public class EQState extends BaseDeviceState<EQData>{

    public EQState() {
        super(Feature.EQ_CUSTOM_SETTING);
    }
}
