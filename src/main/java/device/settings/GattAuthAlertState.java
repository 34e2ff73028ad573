/*
 * Holds device state for the GATT authentication alert: a BaseDeviceState typed to
 * GattAuthAlertData and tied to Feature.SHOW_GATT_AUTH_ALERT through the super constructor.
 */
package device.settings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.GattAuthAlertData;

@StabilityInferred(parameters = 0)
public final class GattAuthAlertState extends BaseDeviceState<GattAuthAlertData> {

    public GattAuthAlertState() {
        super(Feature.SHOW_GATT_AUTH_ALERT);
    }
}
