/*
 * Device-state holder for the ECO_CHARGING feature with EcoChargingData values; it adds no logic
 * and passes only the feature to BaseDeviceState.
 */
package app.devicestate.batterysettings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData;

@StabilityInferred(parameters = 0)
public final class EcoChargingState2 extends BaseDeviceState<EcoChargingData> {

    public static final int STABLE = 0;

    public EcoChargingState2() {
        super(Feature.ECO_CHARGING);
    }
}
