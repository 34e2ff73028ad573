package app.soldano;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ;

/**
 * State model of the room placement EQ feature.
 */

@StabilityInferred(parameters = 0)
public final class SoldaNoEqState extends BaseDeviceState<SoldaNoEQ> {
    public static final int $stable = 0;
    public SoldaNoEqState() {
        // Binds this state to Feature.ROOM_PLACEMENT; the held value is a SoldaNoEQ.
        super(Feature.ROOM_PLACEMENT);
    }
}
