/*
 * Holds device state for the USB configuration feature, typed to UsbConfigData; the class adds
 * nothing beyond binding BaseDeviceState to its feature.
 */
package app.devicesettings;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData;

@StabilityInferred(parameters = 0)
public final class UsbConfigState2 extends BaseDeviceState<UsbConfigData> {
    public static final int STABILITY_FLAG = 0;

    public UsbConfigState2() {
        // Ties this state to Feature.USB_CONFIG through the base constructor.
        super(Feature.USB_CONFIG);
    }
}
