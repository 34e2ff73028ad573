/*
 * Boolean device state for the touch lock feature; the only constructor passes Feature.TOUCH_LOCK
 * to BaseDeviceState.
 */
package app.devicestate;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class TouchLockState extends BaseDeviceState<Boolean> {
    public static final int STABILITY_FLAG = 0;

    public TouchLockState() {
        super(Feature.TOUCH_LOCK);
    }
}
