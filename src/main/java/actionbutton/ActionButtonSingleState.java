/*
 * Pairs SingleABConfiguration with its feature key, so the generic base state keeps one button's
 * setup under a fixed key.
 */
package actionbutton;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration;

/**
 * Device state holding a single action button, keyed to Feature.ACTION_BUTTON_SINGLE.
 */
@StabilityInferred(parameters = 0)
public final class ActionButtonSingleState extends BaseDeviceState<SingleABConfiguration> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so each instance gets the same key.
     */
    public ActionButtonSingleState() {
        super(Feature.ACTION_BUTTON_SINGLE);
    }
}
