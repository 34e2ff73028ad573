/*
 * Binds BaseDeviceState, typed by BroadcastItem, to Feature.BROADCAST_SCANNER; the constructor
 * only passes that feature on, and all other behavior is inherited.
 */
package broadcast;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem;
import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

@StabilityInferred(parameters = 0)
public final class BroadcastScannerState extends BaseDeviceState<BroadcastItem> {

    public static final int STABLE_VERSION = 0;

    public BroadcastScannerState() {
        super(Feature.BROADCAST_SCANNER);
    }

}
