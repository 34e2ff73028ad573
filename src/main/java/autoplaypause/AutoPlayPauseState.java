package autoplaypause;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the wear sensors' play/pause setting, keyed to Feature.AUTO_PLAY_PAUSE.
 */
@StabilityInferred(parameters = 0)
public final class AutoPlayPauseState extends BaseDeviceState<com.bramevel.marshallbt.model.devicesettings.autoplaypause.AutoPlayPauseState> {
    public static final int $stable = 0;

    public AutoPlayPauseState() {
        super(Feature.AUTO_PLAY_PAUSE);
    }
}
