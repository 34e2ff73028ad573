/*
 * Keeps the volume as an Integer in BaseDeviceState under the volume feature; the subclass adds no
 * logic.
 */
package volume;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the volume, keyed to Feature.VOLUME.
 */
@StabilityInferred(parameters = 0)
public final class VolumeState2 extends BaseDeviceState<Integer> {
    public static final int $stable = 0;

    public VolumeState2() {
        super(Feature.VOLUME);
    }
}
