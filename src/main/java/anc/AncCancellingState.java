package anc;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the noise cancelling level, keyed to Feature.ANC_CANCELLING.
 */
@StabilityInferred(parameters = 0)
public final class AncCancellingState extends BaseDeviceState<Integer> {
    public static final int $stable = 0;

    public AncCancellingState() {
        super(Feature.ANC_CANCELLING);
    }
}
