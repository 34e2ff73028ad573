/*
 * Keeps the custom EQ as EQData in a BaseDeviceState; the subclass only fixes which feature the
 * state answers to.
 */
package eq;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.EQData;

/**
 * Device state holding the custom EQ, keyed to Feature.EQ_CUSTOM_SETTING.
 */
@StabilityInferred(parameters = 0)
public final class EqCustomState extends BaseDeviceState<EQData> {
    public static final int $stable = 0;

    /**
     * Passes its fixed key up; nothing is set per instance.
     */
    public EqCustomState() {
        super(Feature.EQ_CUSTOM_SETTING);
    }
}
