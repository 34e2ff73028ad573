/*
 * Pairs the EarbudsABConfiguration value type with its feature key, so the generic base state
 * stores that configuration under one fixed key.
 */
package actionbutton;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration;

/**
 * Device state holding the earbuds' action button configuration, keyed to Feature.ACTION_BUTTON_EARBUDS.
 */
@StabilityInferred(parameters = 0)
public final class ActionButtonEarbudsState extends BaseDeviceState<EarbudsABConfiguration> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so every instance is keyed to the same feature.
     */
    public ActionButtonEarbudsState() {
        super(Feature.ACTION_BUTTON_EARBUDS);
    }
}
