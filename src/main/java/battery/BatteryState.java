/*
 * Binds BaseDeviceState, typed by Battery, to Feature.BATTERY, so the type argument admits any
 * Battery subclass such as SingleBattery or EarbudsBattery.
 */
package battery;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class BatteryState extends BaseDeviceState<Battery> {

    public static final int STABLE_VERSION = 0;

    public BatteryState() {
        super(Feature.BATTERY);
    }

}
