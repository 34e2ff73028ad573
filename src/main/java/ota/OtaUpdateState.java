package ota;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding whether a firmware update is available, keyed to Feature.OTA_UPDATE.
 */
@StabilityInferred(parameters = 0)
public final class OtaUpdateState extends BaseDeviceState<Boolean> {
    public static final int $stable = 0;

    public OtaUpdateState() {
        super(Feature.OTA_UPDATE);
    }
}
