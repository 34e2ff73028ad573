/*
 * Holds a SpeakerInfo value in BaseDeviceState; the subclass's only job is to name the feature the
 * value belongs to.
 */
package speakerinfo;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.SpeakerInfo;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the device information, keyed to Feature.SPEAKER_INFO.
 */
@StabilityInferred(parameters = 0)
public final class SpeakerInfoState extends BaseDeviceState<SpeakerInfo> {
    public static final int $stable = 0;

    /**
     * No arguments: the feature never varies.
     */
    public SpeakerInfoState() {
        super(Feature.SPEAKER_INFO);
    }
}
