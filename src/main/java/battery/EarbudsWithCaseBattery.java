/*
 * Immutable battery reading for two earbuds plus their case. The overall level is the lower earbud
 * level and leaves the case out, while equals, hashCode and toString cover all three fields;
 * toString labels the case value as case. copy and copy$default build new instances.
 */
package battery;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class EarbudsWithCaseBattery extends Battery {
    public static final int STABLE_VERSION = 0;

    private final int levelRight;
    private final int levelLeft;
    private final int caseLevel;

    public EarbudsWithCaseBattery(int levelRight, int levelLeft, int caseLevel) {
        super(null);
        this.levelRight = levelRight;
        this.levelLeft = levelLeft;
        this.caseLevel = caseLevel;
    }

    // Copy with defaults: a set bit in mask keeps the current value of that field
    public static EarbudsWithCaseBattery copy$default(EarbudsWithCaseBattery battery, int levelRight, int levelLeft, int caseLevel, int mask, Object unused) {
        // Bits 1, 2 and 4 keep the right, left and case levels: mask 5 on (80, 35, 60) with
        // arguments (0, 50, 0) yields (80, 50, 60).
        return battery.copy((mask & 1) != 0 ? battery.levelRight : levelRight, (mask & 2) != 0 ? battery.levelLeft : levelLeft, (mask & 4) != 0 ? battery.caseLevel : caseLevel);
    }

    @Override
    public int getOverallLevel() {
        // The case level is ignored here, so (80, 35, 10) reports 35, not 10.
        return kotlin.ranges.RangesKt.coerceAtMost(levelRight, levelLeft);
    }

    public final int getLevelRight() {
        return levelRight;
    }

    public final int getLevelLeft() {
        return levelLeft;
    }

    public final int getCaseLevel() {
        return caseLevel;
    }

    @NotNull
    public final EarbudsWithCaseBattery copy(int levelRight, int levelLeft, int caseLevel) {
        return new EarbudsWithCaseBattery(levelRight, levelLeft, caseLevel);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EarbudsWithCaseBattery)) {
            return false;
        } else {
            EarbudsWithCaseBattery that = (EarbudsWithCaseBattery)other;
            if (this.levelRight != that.levelRight) {
                return false;
            } else if (this.levelLeft != that.levelLeft) {
                return false;
            } else {
                return this.caseLevel == that.caseLevel;
            }
        }
    }

    /**
     * This and the other Value getters return the same fields as getCaseLevel, getLevelLeft and
     * getLevelRight.
     */
    public final int getCaseLevelValue() {
        return caseLevel;
    }

    public final int getLeftLevelValue() {
        return levelLeft;
    }

    @Override
    public int hashCode() {
        // With Integer.hashCode being the identity, (80, 35, 60) hashes to (80 * 31 + 35) * 31 +
        // 60 = 78025.
        int result = Integer.hashCode(this.levelRight);
        result = result * 31 + Integer.hashCode(this.levelLeft);
        return result * 31 + Integer.hashCode(this.caseLevel);
    }

    public final int getRightLevelValue() {
        return levelRight;
    }

    @Override
    @NotNull
    public String toString() {
        return "EarbudsWithCaseBattery(levelRight=" + this.levelRight + ", levelLeft=" + this.levelLeft + ", case=" + this.caseLevel + ")";
    }
}
