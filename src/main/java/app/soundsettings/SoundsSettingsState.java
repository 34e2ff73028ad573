/*
 * Device state model for the sounds settings, a BaseDeviceState specialization whose only behavior
 * is its constructor.
 */
package app.soundsettings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.DeviceToggleState;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * State model of SoundsSettings
 */

@StabilityInferred(parameters = 0)
public final class SoundsSettingsState extends BaseDeviceState<DeviceToggleState> {
    public static final int $stable = 0;

    public SoundsSettingsState() {
        // Binds this state to Feature.SOUNDS_SETTINGS; the held value is a DeviceToggleState.
        super(Feature.SOUNDS_SETTINGS);
    }
}
