/*
 * Immutable battery reading for a pair of earbuds, holding right and left levels and reporting the
 * lower one as the overall level. equals, hashCode and toString all use both fields, so two
 * readings match only when each side matches, and copy or copy$default return new instances rather
 * than changing this one.
 */
package battery;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class EarbudsBattery extends Battery {
    public static final int STABLE_VERSION = 0;

    private final int levelRight;
    private final int levelLeft;

    public EarbudsBattery(int levelRight, int levelLeft) {
        super(null);
        this.levelRight = levelRight;
        this.levelLeft = levelLeft;
    }

    // Copy with defaults: a set bit in mask keeps the current value of that field
    public static EarbudsBattery copy$default(EarbudsBattery battery, int levelRight, int levelLeft, int mask, Object unused) {
        // Bit 1 keeps the right level, bit 2 the left: with mask 2, copy$default(b, 90, 0, 2,
        // null) on (80, 35) gives (90, 35).
        return battery.copy((mask & 1) != 0 ? battery.levelRight : levelRight, (mask & 2) != 0 ? battery.levelLeft : levelLeft);
    }

    @Override
    public int getOverallLevel() {
        // coerceAtMost yields the smaller level, so right 80 and left 35 give an overall 35.
        return kotlin.ranges.RangesKt.coerceAtMost(levelRight, levelLeft);
    }

    public final int getLevelRight() {
        return levelRight;
    }

    public final int getLevelLeft() {
        return levelLeft;
    }

    @NotNull
    public final EarbudsBattery copy(int levelRight, int levelLeft) {
        return new EarbudsBattery(levelRight, levelLeft);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EarbudsBattery)) {
            return false;
        } else {
            EarbudsBattery that = (EarbudsBattery)other;
            if (this.levelRight != that.levelRight) {
                return false;
            } else {
                return this.levelLeft == that.levelLeft;
            }
        }
    }

    public final int getLeftLevel() {
        return levelLeft;
    }

    public final int getRightLevel() {
        return levelRight;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (80, 35) hashes to 80 * 31 + 35 = 2515.
        int result = Integer.hashCode(this.levelRight);
        return result * 31 + Integer.hashCode(this.levelLeft);
    }

    @Override
    @NotNull
    public String toString() {
        return "EarbudsBattery(levelRight=" + this.levelRight + ", levelLeft=" + this.levelLeft + ")";
    }
}
