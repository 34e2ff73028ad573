package light;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the light brightness, keyed to Feature.LIGHT.
 */
@StabilityInferred(parameters = 0)
public final class LightState extends BaseDeviceState<Integer> {
    public static final int $stable = 0;

    public LightState() {
        super(Feature.LIGHT);
    }
}
