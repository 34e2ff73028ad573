/*
 * Typed device state holding a BaseDevice.CouplingChannelType value, bound to the COUPLING_CHANNEL
 * feature key.
 */
package com.bramevel.marshallbt.model.device.state.coupling;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class CouplingChannelInfoState extends BaseDeviceState<BaseDevice.CouplingChannelType> {

    public CouplingChannelInfoState() {
        super(Feature.COUPLING_CHANNEL);
    }
}
