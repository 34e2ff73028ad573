/*
 * Ties BaseDeviceState, typed by Boolean, to Feature.BATTERY_LEVEL_STATUS; apart from passing that
 * feature to the base constructor it adds no behavior.
 */
package battery;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class BatteryLevelStatus extends BaseDeviceState<Boolean> {

    public static final int STABLE_VERSION = 0;

    public BatteryLevelStatus() {
        super(Feature.BATTERY_LEVEL_STATUS);
    }

}
