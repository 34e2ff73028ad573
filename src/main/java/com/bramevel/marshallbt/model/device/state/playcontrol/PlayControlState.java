/*
 * Holds a Boolean device state under Feature.PLAY_CONTROL and adds nothing else to
 * BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.playcontrol;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class PlayControlState extends BaseDeviceState<Boolean> {
    public PlayControlState() {
        super(Feature.PLAY_CONTROL);
    }
}
