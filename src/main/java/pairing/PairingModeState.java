package pairing;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding whether the device is in pairing mode, keyed to Feature.PAIRING_MODE_STATUS.
 */
@StabilityInferred(parameters = 0)
public final class PairingModeState extends BaseDeviceState<Boolean> {
    public static final int $stable = 0;

    public PairingModeState() {
        super(Feature.PAIRING_MODE_STATUS);
    }
}
