/*
 * Pairs HeadphonesABConfiguration with its feature key, so the generic base state stores and
 * reports the headphones' button setup under that fixed key.
 */
package actionbutton;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration;

/**
 * Device state holding the headphones' two action buttons, keyed to Feature.ACTION_BUTTON_HEADPHONES.
 */
@StabilityInferred(parameters = 0)
public final class ActionButtonHeadphonesState extends BaseDeviceState<HeadphonesABConfiguration> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so the feature key cannot differ between instances.
     */
    public ActionButtonHeadphonesState() {
        super(Feature.ACTION_BUTTON_HEADPHONES);
    }
}
