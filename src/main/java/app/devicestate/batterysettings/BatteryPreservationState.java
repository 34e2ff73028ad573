/*
 * Device-state holder for the BATTERY_PRESERVATION_SIMPLE feature with BatteryPreservationMode
 * values; it adds no logic and passes only the feature to BaseDeviceState.
 */
package app.devicestate.batterysettings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode;

@StabilityInferred(parameters = 0)
public final class BatteryPreservationState extends BaseDeviceState<BatteryPreservationMode> {

    public static final int STABLE = 0;

    public BatteryPreservationState() {
        super(Feature.BATTERY_PRESERVATION_SIMPLE);
    }
}
