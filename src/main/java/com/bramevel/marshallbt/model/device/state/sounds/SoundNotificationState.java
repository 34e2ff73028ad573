/*
 * Binds SoundNotificationInfo as the value type to the Feature.SOUNDS_SETTINGS key, whose name
 * differs from the class name; all behaviour comes from BaseDeviceState.
 */
package com.bramevel.marshallbt.model.device.state.sounds;

import com.bramevel.marshallbt.model.device.SoundNotificationInfo;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class SoundNotificationState extends BaseDeviceState<SoundNotificationInfo> {
    public SoundNotificationState() {
        super(Feature.SOUNDS_SETTINGS);
    }
}
