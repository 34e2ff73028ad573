package eq;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData;

/**
 * Device state holding the EQ steps and their presets, keyed to Feature.EQ_STEP_CHANGE.
 */
@StabilityInferred(parameters = 0)
public final class EqStepState extends BaseDeviceState<EQExtendedData> {
    public static final int $stable = 0;

    public EqStepState() {
        super(Feature.EQ_STEP_CHANGE);
    }
}
