/*
 * Mutable value holder pairing a long time with a float data point, with value-based equals,
 * hashCode and toString, positional accessors and a copy helper that can keep either field from
 * the original.
 */
package R;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 0
)
public final class DataPointAtTime {
    public static final int $stable = 8;
    private long time;
    private float dataPoint;

    public DataPointAtTime(long time, float dataPoint) {
        this.time = time;
        this.dataPoint = dataPoint;
    }

    public final long getTime() {
        return this.time;
    }

    public final float getDataPoint() {
        return this.dataPoint;
    }

    /**
     * Bit 1 of mask keeps the original time and bit 2 keeps the original data point. For example,
     * mask 2 with time 500 gives a copy with time 500 and the original data point.
     */
    public static DataPointAtTime copy$default(DataPointAtTime original, long time, float dataPoint, int mask, Object marker) {
        if ((mask & 1) != 0) {
            time = original.time;
        }

        if ((mask & 2) != 0) {
            dataPoint = original.dataPoint;
        }

        return original.copy(time, dataPoint);
    }

    public final long component1() {
        return this.time;
    }

    public final float component2() {
        return this.dataPoint;
    }

    @NotNull
    public final DataPointAtTime copy(long time, float dataPoint) {
        return new DataPointAtTime(time, dataPoint);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DataPointAtTime)) {
            return false;
        } else {
            DataPointAtTime that = (DataPointAtTime)other;
            if (this.time != that.time) {
                return false;
            } else {
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==; the Float.hashCode used in hashCode agrees with this.
                return Float.compare(this.dataPoint, that.dataPoint) == 0;
            }
        }
    }

    public int hashCode() {
        int result = Long.hashCode(this.time);
        return result * 31 + Float.hashCode(this.dataPoint);
    }

    @NotNull
    public String toString() {
        return "DataPointAtTime(time=" + this.time + ", dataPoint=" + this.dataPoint + ')';
    }

    /**
     * Both setters change fields that equals and hashCode read, so an instance must not be mutated
     * while it is a key in a hash-based collection.
     */
    public final void setTimestamp(long time) {
        this.time = time;
    }

    public final void setValue(float dataPoint) {
        this.dataPoint = dataPoint;
    }
}
