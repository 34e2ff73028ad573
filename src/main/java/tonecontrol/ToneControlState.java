/*
 * Fixes BaseDeviceState to the tone control feature, storing a ToneControlEqPreset; no behaviour
 * is added.
 */
package tonecontrol;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset;

/**
 * Device state holding the tone control preset, keyed to Feature.TONE_CONTROL.
 */
@StabilityInferred(parameters = 0)
public final class ToneControlState extends BaseDeviceState<ToneControlEqPreset> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so all instances share the key passed to super.
     */
    public ToneControlState() {
        super(Feature.TONE_CONTROL);
    }
}
