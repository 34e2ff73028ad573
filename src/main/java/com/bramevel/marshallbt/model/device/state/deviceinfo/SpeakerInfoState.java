/*
 * Typed device state holding a SpeakerInfo value, bound to the SPEAKER_INFO feature key.
 */
package com.bramevel.marshallbt.model.device.state.deviceinfo;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.device.tymphany.SpeakerInfo;
import com.bramevel.marshallbt.utils.Feature;

public class SpeakerInfoState extends BaseDeviceState<SpeakerInfo> {

    public SpeakerInfoState() {
        super(Feature.SPEAKER_INFO);
    }
}
