package volume;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the volume limit, keyed to Feature.VOLUME_LIMIT.
 */
@StabilityInferred(parameters = 0)
public final class VolumeLimitState extends BaseDeviceState<Integer> {
    public static final int $stable = 0;

    public VolumeLimitState() {
        super(Feature.VOLUME_LIMIT);
    }
}
