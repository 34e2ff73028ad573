/*
 * Pairs an Integer level with its feature key in the generic base state.
 */
package anc;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

/**
 * Device state holding the transparency level, keyed to Feature.ANC_TRANSPARENCY.
 */
@StabilityInferred(parameters = 0)
public final class AncTransparencyState extends BaseDeviceState<Integer> {
    public static final int $stable = 0;

    /**
     * Every instance is keyed to the transparency feature.
     */
    public AncTransparencyState() {
        super(Feature.ANC_TRANSPARENCY);
    }
}
