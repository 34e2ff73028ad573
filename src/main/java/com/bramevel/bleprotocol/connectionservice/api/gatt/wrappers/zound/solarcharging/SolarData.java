/*
 * Holds an immutable pair of float readings, drain then gain, and compares, hashes and prints them
 * by value. copy and copy$default produce new instances instead of changing this one. component1
 * returns drain and component2 returns gain, matching the constructor's argument order.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SolarData {

    private final float drain;
    private final float gain;

    public SolarData(final float drain, final float gain) {
        this.drain = drain;
        this.gain = gain;
    }

    // Set bits in mask make the copy keep this instance's value for that argument.
    public static SolarData copy$default(final SolarData data, final float drain, final float gain,
            final int mask, final Object unused) {
        // Example: mask 2 takes the new drain but keeps the current gain, mask 0 uses both
        // arguments as given, and mask 3 copies both fields.
        return data.copy((mask & 1) != 0 ? data.drain : drain, (mask & 2) != 0 ? data.gain : gain);
    }

    public final float component1() {
        return drain;
    }

    public final float component2() {
        return gain;
    }

    @NotNull
    public final SolarData copy(final float drain, final float gain) {
        return new SolarData(drain, gain);
    }

    public final float getDrain() {
        return drain;
    }

    public final float getGain() {
        return gain;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolarData)) {
            return false;
        }
        SolarData data = (SolarData) other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, consistent
        // with Float.hashCode.
        if (Float.compare(drain, data.drain) != 0) {
            return false;
        }
        return Float.compare(gain, data.gain) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(drain) * 31 + Float.hashCode(gain);
    }

    @Override
    @NotNull
    public String toString() {
        return "SolarData(drain=" + drain + ", gain=" + gain + ")";
    }
}
