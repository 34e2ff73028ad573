package renmezo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the LE audio configuration, keyed to Feature.LE_AUDIO_CONFIG.
 */
@StabilityInferred(parameters = 0)
public final class RenmeZoConfigState extends BaseDeviceState<RenmeZoConfigFeatureValue> {
    public static final int $stable = 0;

    public RenmeZoConfigState() {
        super(Feature.LE_AUDIO_CONFIG);
    }
}
