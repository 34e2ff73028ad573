/*
 * Stores a CouplingConnectionInfo under the coupling connection feature; the class itself has no
 * logic beyond choosing that key.
 */
package coupling;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the coupling connection, keyed to Feature.COUPLING_CONNECTION.
 */
@StabilityInferred(parameters = 0)
public final class CouplingConnectionState extends BaseDeviceState<CouplingConnectionInfo> {
    public static final int $stable = 0;

    /**
     * No parameters: the feature key is the same for every instance.
     */
    public CouplingConnectionState() {
        super(Feature.COUPLING_CONNECTION);
    }
}
