/*
 * Device state for Feature.BROADCAST_SENDER on BaseDeviceState with BroadcastItem as type
 * argument; it differs from the scanner state only in its feature key.
 */
package broadcast;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class BroadcastSenderState extends BaseDeviceState<BroadcastItem> {

    public static final int STABLE_VERSION = 0;

    public BroadcastSenderState() {
        super(Feature.BROADCAST_SENDER);
    }

}
