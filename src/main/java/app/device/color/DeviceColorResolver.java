package app.device.color;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;

/**
 * Colour of a TA device whose advertisement gives no colour of its own (colour code 16). No
 * address carries a known colour, so every such device gets P1, the colour an unknown code gets.
 */
public final class DeviceColorResolver {

    private DeviceColorResolver() {
    }

    @NonNull
    public static DeviceInfo.DeviceColor fromAddress(@NonNull DeviceSubType subType, @NonNull String address) {
        return DeviceInfo.DeviceColor.P1;
    }
}
