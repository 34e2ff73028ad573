package anc;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.AncState;

/**
 * Device state holding the noise control mode, keyed to Feature.ANC_MODE.
 */
@StabilityInferred(parameters = 0)
public final class AncModeState extends BaseDeviceState<AncState> {
    public static final int $stable = 0;

    public AncModeState() {
        super(Feature.ANC_MODE);
    }
}
