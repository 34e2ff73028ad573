/*
 * Device state holding EqualizerSettings for the two-band graphical equalizer; the constructor
 * binds it to Feature.TWO_BAND_GRAPHICAL_EQ through BaseDeviceState.
 */
package app.eq.state;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings;

/**
 * <i>TwoBandEqState</i> represents the device state of the TWO_BAND_GRAPHICAL_EQ feature
 */
@StabilityInferred(parameters = 0)
public final class TwoBandEqState extends BaseDeviceState<EqualizerSettings> {

    public static final int STATE_VERSION = 0;

    public TwoBandEqState() {
        super(Feature.TWO_BAND_GRAPHICAL_EQ);
    }
}
