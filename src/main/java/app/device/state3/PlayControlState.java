/*
 * Device state whose value is a Boolean, bound to the PLAY_CONTROL feature through the base class
 * constructor, with Compose stability metadata.
 */
package app.device.state3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class PlayControlState extends BaseDeviceState<Boolean> {
    public static final int $stable = 0;

    public PlayControlState() {
        super(Feature.PLAY_CONTROL);
    }
}
