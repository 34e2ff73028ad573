/*
 * Keeps the LED intensity as an Integer in BaseDeviceState, which gets its feature key from this
 * subclass's constructor.
 */
package light;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the LED intensity, keyed to Feature.LED_INTENSITY.
 */
@StabilityInferred(parameters = 0)
public final class LedIntensityState2 extends BaseDeviceState<Integer> {
    public static final int $stable = 0;

    /**
     * The key is fixed, so no arguments.
     */
    public LedIntensityState2() {
        super(Feature.LED_INTENSITY);
    }
}
