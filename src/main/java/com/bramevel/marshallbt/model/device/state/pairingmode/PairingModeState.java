/*
 * Typed device state holding a Boolean value, bound to the PAIRING_MODE_STATUS feature key.
 */
package com.bramevel.marshallbt.model.device.state.pairingmode;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class PairingModeState extends BaseDeviceState<Boolean> {

    public PairingModeState() {
        super(Feature.PAIRING_MODE_STATUS);
    }
}
