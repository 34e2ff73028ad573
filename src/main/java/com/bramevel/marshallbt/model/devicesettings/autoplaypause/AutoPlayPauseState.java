/*
 * Mutable base holding three sensor-action integers, one for each of two sensors and one for both,
 * which toSensorConfig packs into a WearSensorAction. No enabled flag is stored: subclasses
 * implement computeEnabled to read it from the three values and applyEnabled to write it back into
 * them. The public isAutoPlayPauseEnabled and setAutoPlayPauseEnabled just delegate to those
 * hooks, so a direct setter call changes what the flag reports.
 */
package com.bramevel.marshallbt.model.devicesettings.autoplaypause;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.WearSensorAction;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public abstract class AutoPlayPauseState {
    private int firstSensor;
    private int secondSensor;
    private int bothSensors;

    public AutoPlayPauseState(int firstSensor, int secondSensor, int bothSensors) {
        this.firstSensor = firstSensor;
        this.secondSensor = secondSensor;
        this.bothSensors = bothSensors;
    }

    /**
     * Subclass hook that derives the flag from the current sensor values on each call.
     */
    public abstract boolean computeEnabled();
    /**
     * Subclass hook that expresses the flag by rewriting the sensor values.
     */
    public abstract void applyEnabled(boolean enabled);

    public final boolean isAutoPlayPauseEnabled(){
        return computeEnabled();
    }

    public final int getBothSensors() {
        return bothSensors;
    }

    public final int getFirstSensor() {
        return firstSensor;
    }

    public final int getSecondSensor() {
        return secondSensor;
    }

    // True when every bit of the mask is set in the value.
    protected final boolean matchesSensorMask(int value, int mask) {
        // Example: value 0x81 with mask 0x80 gives true, value 0x01 with mask 0x80 gives false,
        // and a mask of 0 always gives true.
        return (value & mask) == mask;
    }

    public final void setAutoPlayPauseEnabled(boolean value) {
        applyEnabled(value);
    }

    public final void setBothSensors(int bothSensors) {
        this.bothSensors = bothSensors;
    }

    public final void setFirstSensor(int firstSensor) {
        this.firstSensor = firstSensor;
    }

    public final void setSecondSensor(int secondSensor) {
        this.secondSensor = secondSensor;
    }

    @NotNull
    public final WearSensorAction toSensorConfig() {
        // Passes the three current ints in first, second, both order; later setter calls do not
        // change the values already passed.
        return new WearSensorAction(this.firstSensor, this.secondSensor, this.bothSensors);
    }

    @Override
    @NotNull
    public String toString() {
        String simpleName = this.getClass().getSimpleName();
        // Sensor values print as hex with no 0x prefix, so 129 shows as 81, and the enabled line
        // comes from the subclass hook.
        return "" + simpleName + ": \nfirstSensor = " + Integer.toHexString(this.firstSensor) + ", \nsecondSensor = " + Integer.toHexString(this.secondSensor) + ", \nbothSensors = " + Integer.toHexString(this.bothSensors) + ", \nautoPlayPauseEnabled = " + this.isAutoPlayPauseEnabled() + "}";
    }
}
