/*
 * Gives EqualizerListener's three callbacks (properties, bands and steps) empty default bodies, so
 * an implementer overrides only the events it needs and the rest are ignored.
 */
package com.bramevel.marshallbt.model.device.state;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;
import com.tellefen.tymappplatform.utils.TAPropertyType;

import java.util.HashMap;

import app.equalizer.EqualizerListener;

public interface EqStateListener extends EqualizerListener {
    @Override
    public default void onProperties(DeviceInfo2 taSystem, HashMap<TAPropertyType, Object> properties) {
    }

    @Override
    public default void onBands(DeviceInfo2 taSystem, int[] bands) {
    }

    /**
     * Step events carry both the current and the previous settings, so an override can compare the
     * two; the default does nothing.
     */
    @Override
    public default void onSteps(DeviceInfo2 taSystem, TACommonDefinitions.EQStepsType stepsType,
                                TACommonDefinitions.EQSettingsType currentSettings,
                                TACommonDefinitions.EQSettingsType previousSettings) {
    }
}
