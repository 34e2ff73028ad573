/*
 * Pairs AudioFeatureConfigData with its feature key, so the generic base state keeps the device's
 * audio feature setup under one fixed key.
 */
package audiofeature;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfigData;

/**
 * Device state holding the audio feature configuration, keyed to Feature.AUDIO_FEATURE_CONFIG.
 */
@StabilityInferred(parameters = 0)
public final class AudioFeatureConfigState2 extends BaseDeviceState<AudioFeatureConfigData> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so every instance shares the same key.
     */
    public AudioFeatureConfigState2() {
        super(Feature.AUDIO_FEATURE_CONFIG);
    }
}
