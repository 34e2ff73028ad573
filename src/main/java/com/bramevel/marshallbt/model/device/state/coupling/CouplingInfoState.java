/*
 * Typed device state holding a DeviceCouplingInfo value, bound to the COUPLING_CONNECTION feature
 * key.
 */
package com.bramevel.marshallbt.model.device.state.coupling;

import com.bramevel.marshallbt.model.coupling.DeviceCouplingInfo;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class CouplingInfoState extends BaseDeviceState<DeviceCouplingInfo> {

    public CouplingInfoState() {
        super(Feature.COUPLING_CONNECTION);
    }
}
