/*
 * Holds one immutable sample that pairs a double value with a charging flag, and compares, hashes
 * and prints it by value. Instances never change: copy and copy$default build new ones instead.
 * component1 and component2 return the two fields in declaration order.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HistoricSolarDataSample {

    private final double value;
    private final boolean isCharging;

    public HistoricSolarDataSample(final double value, final boolean isCharging) {
        this.value = value;
        this.isCharging = isCharging;
    }

    // Set bits in mask make the copy keep this sample's value for that argument.
    public static HistoricSolarDataSample copy$default(final HistoricSolarDataSample sample, final double value,
            final boolean isCharging, final int mask, final Object unused) {
        // Example: mask 1 keeps the current value and takes the new isCharging, mask 0 uses both
        // arguments, and mask 3 yields a sample equal to this one.
        return sample.copy((mask & 1) != 0 ? sample.value : value, (mask & 2) != 0 ? sample.isCharging : isCharging);
    }

    public final double component1() {
        return value;
    }

    public final boolean component2() {
        return isCharging;
    }

    @NotNull
    public final HistoricSolarDataSample copy(final double value, final boolean isCharging) {
        return new HistoricSolarDataSample(value, isCharging);
    }

    public final double getValue() {
        return value;
    }

    public final boolean isCharging() {
        return isCharging;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoricSolarDataSample)) {
            return false;
        }
        HistoricSolarDataSample sample = (HistoricSolarDataSample) other;
        // Double.compare rather than == makes NaN equal to itself and 0.0 differ from -0.0, which
        // keeps equals consistent with Double.hashCode.
        if (Double.compare(value, sample.value) != 0) {
            return false;
        }
        return isCharging == sample.isCharging;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value) * 31 + (isCharging ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "HistoricSolarDataSample(value=" + value + ", isCharging=" + isCharging + ")";
    }
}
