/*
 * Stores a PartyModeCommand in BaseDeviceState under the party mode feature and does nothing
 * besides picking that key.
 */
package partymode;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand;

/**
 * Device state holding the party mode, keyed to Feature.PARTY_MODE.
 */
@StabilityInferred(parameters = 0)
public final class PartyModeState extends BaseDeviceState<PartyModeCommand> {
    public static final int $stable = 0;

    public PartyModeState() {
        super(Feature.PARTY_MODE);
    }
}
