/*
 * Typed device state holding a BaseDevice.ConnectionState value, bound to the CONNECTION_STATE
 * feature key.
 */
package com.bramevel.marshallbt.model.device.state.connection;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class ConnectionInfoState extends BaseDeviceState<BaseDevice.ConnectionState> {

    public ConnectionInfoState() {
        super(Feature.CONNECTION_STATE);
    }
}
