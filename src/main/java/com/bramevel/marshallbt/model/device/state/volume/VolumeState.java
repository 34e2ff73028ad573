/*
 * Holds an Integer device state under Feature.VOLUME, with all behaviour inherited from
 * BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.volume;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class VolumeState extends BaseDeviceState<Integer> {
    public VolumeState() {
        super(Feature.VOLUME);
    }
}
