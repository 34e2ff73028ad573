/*
 * Device state holding an Integer value, tied to Feature.TIMER_OFF by passing that feature to the
 * base class at construction.
 */
package app.device.state2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class TimerOffState extends BaseDeviceState<Integer> {
    public static final int STABLE = 0;

    public TimerOffState() {
        super(Feature.TIMER_OFF);
    }
}
