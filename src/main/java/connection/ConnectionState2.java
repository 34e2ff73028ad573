/*
 * Ties the BaseDeviceState base to one feature and one value type, BaseDevice.ConnectionState; the
 * class adds no behaviour of its own.
 */
package connection;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the connection state, keyed to Feature.CONNECTION_STATE.
 */
@StabilityInferred(parameters = 0)
public final class ConnectionState2 extends BaseDeviceState<BaseDevice.ConnectionState> {
    public static final int $stable = 0;

    /**
     * Takes no arguments, so every instance carries the same feature key.
     */
    public ConnectionState2() {
        super(Feature.CONNECTION_STATE);
    }
}
