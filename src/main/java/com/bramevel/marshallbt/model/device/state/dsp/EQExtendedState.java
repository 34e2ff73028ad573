/*
 * Typed device state holding an EQExtendedData value, bound to the EQ_STEP_CHANGE feature key.
 */
package com.bramevel.marshallbt.model.device.state.dsp;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData;
import com.bramevel.marshallbt.utils.Feature;

public class EQExtendedState extends BaseDeviceState<EQExtendedData>{

    public EQExtendedState() {
        super(Feature.EQ_STEP_CHANGE);
    }
}
