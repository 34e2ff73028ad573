/*
 * Device state that holds a Boolean value tied to the NIGHT_MODE feature.
 */
package app.device.state;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class NightModeState extends BaseDeviceState<Boolean> {
    public static final int $stable = 0;

    public NightModeState() {
        // The feature key is fixed here, so every instance describes night mode.
        super(Feature.NIGHT_MODE);
    }
}
