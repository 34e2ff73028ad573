/*
 * Immutable battery reading with one level, which is also its overall level; equals and hashCode
 * compare only that level, and copy or copy$default create new instances.
 */
package battery;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SingleBattery extends Battery {
    public static final int STABLE_VERSION = 0;

    private final int level;

    public SingleBattery(int level) {
        super(null);
        this.level = level;
    }

    // Copy with defaults: a set bit in mask keeps the current value of that field
    public static SingleBattery copy$default(SingleBattery battery, int level, int mask, Object unused) {
        // Bit 1 of mask keeps the current level, so mask 1 returns an equal copy whatever level is
        // passed, and mask 0 uses the argument.
        return battery.copy((mask & 1) != 0 ? battery.level : level);
    }

    @Override
    public int getOverallLevel() {
        return level;
    }

    public final int getLevel() {
        return level;
    }

    @NotNull
    public final SingleBattery copy(int level) {
        return new SingleBattery(level);
    }

    /**
     * getLevel, getBatteryLevel and getOverallLevel all return the same field.
     */
    public final int getBatteryLevel() {
        return level;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SingleBattery)) {
            return false;
        } else {
            SingleBattery that = (SingleBattery)other;
            return this.level == that.level;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.level);
    }

    @Override
    @NotNull
    public String toString() {
        return "SingleBattery(level=" + this.level + ")";
    }
}
