/*
 * Pairs AudioSourceData with its feature key, letting the generic base state store the chosen
 * source under one fixed key.
 */
package audiosource;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData;

/**
 * Device state holding the selected audio source, keyed to Feature.AUDIO_SOURCE.
 */
@StabilityInferred(parameters = 0)
public final class AudioSourceState extends BaseDeviceState<AudioSourceData> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so the key never varies.
     */
    public AudioSourceState() {
        super(Feature.AUDIO_SOURCE);
    }
}
