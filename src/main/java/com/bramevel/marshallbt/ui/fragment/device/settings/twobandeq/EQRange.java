/*
 * Immutable pair of integer bounds for an EQ value, with equality, hashing and text built from
 * both fields; the accessors read the fields and the copy helpers return new instances rather than
 * changing this one.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Min/max range of an EQ value.
 */
@StabilityInferred(parameters = 0)
public final class EQRange {
    public static final int $stable = 0;
    private final int min;
    private final int max;

    public EQRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Each set bit in mask keeps that field from range instead of the argument: bit 1 keeps min,
     * bit 2 keeps max; for example, mask 2 with min 3 gives copy(3, range.max).
     */
    public static EQRange copy$default(EQRange range, int min, int max, int mask, Object unused) {
        return range.copy((mask & 1) != 0 ? range.min : min, (mask & 2) != 0 ? range.max : max);
    }

    public final int component1() {
        return min;
    }

    public final int component2() {
        return max;
    }

    @NotNull
    public final EQRange copy(int min, int max) {
        return new EQRange(min, max);
    }

    public final int getMaxValue() {
        return max;
    }

    public final int getMinValue() {
        return min;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EQRange)) {
            return false;
        }
        EQRange range = (EQRange) other;
        if (min != range.min) {
            return false;
        }
        return max == range.max;
    }

    @Override
    public int hashCode() {
        // Combines the fields as hash(min) * 31 + hash(max), so ranges that equals treats as equal
        // hash alike.
        return Integer.hashCode(min) * 31 + Integer.hashCode(max);
    }

    @Override
    @NotNull
    public String toString() {
        return "EQRange(min=" + min + ", max=" + max + ")";
    }
}
