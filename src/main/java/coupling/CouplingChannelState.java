/*
 * Binds BaseDeviceState to the coupling channel feature, with BaseDevice.CouplingChannelType as
 * its value type, and adds nothing else.
 */
package coupling;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the coupling channel, keyed to Feature.COUPLING_CHANNEL.
 */
@StabilityInferred(parameters = 0)
public final class CouplingChannelState extends BaseDeviceState<BaseDevice.CouplingChannelType> {
    public static final int $stable = 0;

    public CouplingChannelState() {
        super(Feature.COUPLING_CHANNEL);
    }
}
