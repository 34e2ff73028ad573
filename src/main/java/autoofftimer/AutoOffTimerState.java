/*
 * Pairs AutoOffTimerData with its feature key, so the generic base state keeps the timer setting
 * under one fixed key.
 */
package autoofftimer;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData;

/**
 * Device state holding the auto-off timer, keyed to Feature.AUTO_OFF_TIMER.
 */
@StabilityInferred(parameters = 0)
public final class AutoOffTimerState extends BaseDeviceState<AutoOffTimerData> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so every instance uses this key.
     */
    public AutoOffTimerState() {
        super(Feature.AUTO_OFF_TIMER);
    }
}
