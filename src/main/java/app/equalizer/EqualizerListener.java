/*
 * Callbacks that observers of EqualizerService receive: decoded band levels, a decoded preset made
 * of a step and two settings, or the raw property map for reads that carry neither equaliser
 * property. It extends the platform's service observer type.
 */
package app.equalizer;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.HashMap;

public interface EqualizerListener extends TAServiceObserver {
    public void onProperties(DeviceInfo2 device, HashMap<TAPropertyType, Object> properties);

    public void onBands(DeviceInfo2 device, int[] bands);

    public void onSteps(DeviceInfo2 device, TACommonDefinitions.EQStepsType preset, TACommonDefinitions.EQSettingsType value1, TACommonDefinitions.EQSettingsType value2);
}
