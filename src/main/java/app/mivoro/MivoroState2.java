package app.mivoro;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.MivoroData;

/**
 * State model of Mivoro
 */

@StabilityInferred(parameters = 0)
public final class MivoroState2 extends BaseDeviceState<MivoroData> {
    public static final int $stable = 0;

    public MivoroState2() {
        // Binds this state to Feature.MIVORO; the held value is MivoroData.
        super(Feature.MIVORO);
    }
}
