/*
 * Binds BaseDeviceState to the M-button feature, with the settings screen's MButtonActionType as
 * the stored value; the subclass adds no logic.
 */
package mbutton;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem;

/**
 * Device state holding the M-button action, keyed to Feature.M_BUTTON.
 */
@StabilityInferred(parameters = 0)
public final class MButtonState2 extends BaseDeviceState<MButtonSettingsItem.MButtonActionType> {
    public static final int $stable = 0;

    /**
     * Every instance is keyed to the same feature; nothing varies per instance.
     */
    public MButtonState2() {
        super(Feature.M_BUTTON);
    }
}
