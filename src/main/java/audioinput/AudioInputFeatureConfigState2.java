/*
 * Pairs AudioInputFeatureConfigData with its feature key, so the generic base state holds the
 * input configuration under that single key.
 */
package audioinput;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfigData;

/**
 * Device state holding the audio input feature configuration, keyed to Feature.AUDIO_INPUT_FEATURE_CONFIG.
 */
@StabilityInferred(parameters = 0)
public final class AudioInputFeatureConfigState2 extends BaseDeviceState<AudioInputFeatureConfigData> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so the key is the same for all instances.
     */
    public AudioInputFeatureConfigState2() {
        super(Feature.AUDIO_INPUT_FEATURE_CONFIG);
    }
}
