/*
 * Device-state holder for the DYNAMIC_AUDIO feature with DynamicAudioData values; it adds no logic
 * and passes only the feature to BaseDeviceState.
 */
package app.devicestate.dynamicaudio;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData;

@StabilityInferred(parameters = 0)
public final class DynamicAudioState extends BaseDeviceState<DynamicAudioData> {

    public static final int STABLE = 0;

    public DynamicAudioState() {
        super(Feature.DYNAMIC_AUDIO);
    }
}
