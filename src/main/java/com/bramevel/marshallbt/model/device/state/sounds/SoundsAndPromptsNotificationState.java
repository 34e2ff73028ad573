/*
 * Binds SoundsAndPromptsNotificationInfo to Feature.SOUNDS_AND_PROMPTS_SETTINGS, which is a
 * separate key from the SOUNDS_SETTINGS key used by SoundNotificationState; BaseDeviceState
 * supplies all behaviour.
 */
package com.bramevel.marshallbt.model.device.state.sounds;

import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.utils.Feature;

public class SoundsAndPromptsNotificationState extends BaseDeviceState<SoundsAndPromptsNotificationInfo> {
    public SoundsAndPromptsNotificationState() {
        super(Feature.SOUNDS_AND_PROMPTS_SETTINGS);
    }
}
