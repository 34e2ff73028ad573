/*
 * Typed device state holding a Boolean value, bound to the OTA_UPDATE feature key.
 */
package com.bramevel.marshallbt.model.device.state.ota;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class OTAUpdateState extends BaseDeviceState<Boolean> {

    public OTAUpdateState() {
        super(Feature.OTA_UPDATE);
    }
}
