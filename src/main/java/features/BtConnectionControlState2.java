/*
 * Device state typed to BtConnectionControlData whose own code only passes
 * Feature.BT_CONNECTION_CONTROL to the BaseDeviceState constructor; any other state handling lives
 * in the base class.
 */
package features;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.BtConnectionControlData;

@StabilityInferred(parameters = 0)
public final class BtConnectionControlState2 extends BaseDeviceState<BtConnectionControlData> {
    public static final int $stable = 0;

    public BtConnectionControlState2() {
        super(Feature.BT_CONNECTION_CONTROL);
    }
}
