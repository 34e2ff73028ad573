/*
 * Device state model for the sounds-and-prompts settings, a BaseDeviceState specialization whose
 * only behavior is its constructor.
 */
package app.soundsettings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * State model of SoundsAndPromptsSettings
 */

@StabilityInferred(parameters = 0)
public final class SoundsAndPromptsSettingsState extends
        BaseDeviceState<SoundsAndPromptsNotificationInfo> {
    public static final int $stable = 0;

    public SoundsAndPromptsSettingsState() {
        // Binds this state to Feature.SOUNDS_AND_PROMPTS_SETTINGS; the held value is a
        // SoundsAndPromptsNotificationInfo.
        super(Feature.SOUNDS_AND_PROMPTS_SETTINGS);
    }
}
