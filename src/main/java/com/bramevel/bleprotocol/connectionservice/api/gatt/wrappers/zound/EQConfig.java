/*
 * Holds five integer equalizer bands (bass, low, mid, upper and treble) as an immutable value that
 * compares field by field. No method alters an instance: copy builds a new one, and copy$default
 * fills each parameter whose mask bit is set from the source object before handing all five to
 * copy. The constructor, toArray, hashCode and toString all use the same band order.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EQConfig {
    private final int bass;
    private final int low;
    private final int mid;
    private final int upper;
    private final int treble;

    public EQConfig(int bass, int low, int mid, int upper, int treble) {
        this.bass = bass;
        this.low = low;
        this.mid = mid;
        this.upper = upper;
        this.treble = treble;
    }

    // Default-arguments bridge for copy(): bits in mask select the current values
    public static EQConfig copy$default(EQConfig config, int bass, int low, int mid, int upper, int treble, int mask, Object marker) {
        // Mask bits follow parameter order: 1 bass, 2 low, 4 mid, 8 upper, 16 treble. For mask 5
        // (1 + 4), bass and mid come from config, while low, upper and treble keep the passed
        // arguments.
        if ((mask & 1) != 0) {
            bass = config.bass;
        }

        if ((mask & 2) != 0) {
            low = config.low;
        }

        if ((mask & 4) != 0) {
            mid = config.mid;
        }

        if ((mask & 8) != 0) {
            upper = config.upper;
        }

        if ((mask & 16) != 0) {
            treble = config.treble;
        }

        return config.copy(bass, low, mid, upper, treble);
    }

    @NotNull
    public final EQConfig copy(int bass, int low, int mid, int upper, int treble) {
        return new EQConfig(bass, low, mid, upper, treble);
    }


    /**
     * The get...Value accessors return the same fields as the plain getters further down, so both
     * sets always read identical values.
     */
    public final int getBassValue() {
        return this.bass;
    }

    public final int getLowValue() {
        return this.low;
    }

    public final int getMidValue() {
        return this.mid;
    }

    public final int getUpperValue() {
        return this.upper;
    }

    public final int getTrebleValue() {
        return this.treble;
    }

    public final int getBass() {
        return this.bass;
    }

    public final int getLow() {
        return this.low;
    }

    public final int getMid() {
        return this.mid;
    }

    public final int getUpper() {
        return this.upper;
    }

    public final int getTreble() {
        return this.treble;
    }

    @NotNull
    public final Integer[] toArray() {
        // Index 0 is bass and index 4 is treble, matching constructor order.
        return new Integer[]{this.bass, this.low, this.mid, this.upper, this.treble};
    }

    @NotNull
    public String toString() {
        return "EQConfig(bass=" + this.bass + ", low=" + this.low + ", mid=" + this.mid + ", upper=" + this.upper + ", treble=" + this.treble + ")";
    }

    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31, so any two configs that
        // equals accepts get the same hash.
        int result = Integer.hashCode(this.bass);
        result = result * 31 + Integer.hashCode(this.low);
        result = result * 31 + Integer.hashCode(this.mid);
        result = result * 31 + Integer.hashCode(this.upper);
        result = result * 31 + Integer.hashCode(this.treble);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once; null or any other class fails instanceof and
        // yields false.
        if(this != other) {
            if(other instanceof EQConfig) {
                EQConfig config = (EQConfig)other;
                if(this.bass == config.bass && this.low == config.low && this.mid == config.mid && this.upper == config.upper && this.treble == config.treble) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
