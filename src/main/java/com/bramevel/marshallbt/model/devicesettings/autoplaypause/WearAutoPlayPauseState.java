/*
 * Wear-sensor variant that reports auto play/pause as enabled unless either single sensor matches
 * the WEAR_SENSOR_OFF mask, and writes fixed codes to switch it.
 */
package com.bramevel.marshallbt.model.devicesettings.autoplaypause;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.WearSensorActionItem;

@StabilityInferred(parameters = 0)
public final class WearAutoPlayPauseState extends AutoPlayPauseState {
    public WearAutoPlayPauseState(int firstSensor, int secondSensor, int bothSensors) {
        super(firstSensor, secondSensor, bothSensors);
    }

    @Override
    public boolean computeEnabled() {
        int off = WearSensorActionItem.WEAR_SENSOR_OFF.getMask();
        boolean firstOff = matchesSensorMask(getFirstSensor(), off);
        boolean secondOff = matchesSensorMask(getSecondSensor(), off);
        // The off mask on either sensor alone is enough to report disabled.
        return !firstOff && !secondOff;
    }

    @Override
    public void applyEnabled(boolean enabled) {
        if (enabled) {
            setFirstSensor(1);
            setSecondSensor(1);
        } else {
            // 129 is 0x81, that is 1 with bit 7 added, so the two states differ only in that bit.
            setFirstSensor(129);
            setSecondSensor(129);
        }
        // The both-sensors value is 1 in either branch.
        setBothSensors(1);
    }
}
