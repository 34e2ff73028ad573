/*
 * Gives an int identifier its own type. Each instance method hands the wrapped int to a static
 * helper, so callers can work on the raw value directly. Equality needs the other object to be an
 * AdvertisingSid with the same int, so it never equals a bare Integer or a SourceId holding the
 * same number.
 */
package com.bramevel.marshallbt.repository.characteristic.broadcast.scan;

// Inline value class wrapping an advertising set id; static helpers operate on the unboxed value.
@kotlin.jvm.JvmInline
public final class AdvertisingSid {
    private final int value;

    private AdvertisingSid(int value) {
        this.value = value;
    }

    public static final AdvertisingSid of(int value) {
        return new AdvertisingSid(value);
    }

    /**
     * Returns the input unchanged, with no range check, so any int, including negatives, is
     * accepted.
     */
    public static int constructorImpl(int value) {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return isEqualTo(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashOf(this.value);
    }

    @Override
    public String toString() {
        return toDisplayString(this.value);
    }

    public final int getValue() {
        return this.value;
    }

    public static boolean isEqualTo(int value, Object other) {
        if (!(other instanceof AdvertisingSid)) {
            return false;
        }
        return value == ((AdvertisingSid) other).unwrap();
    }

    public static final boolean isSameValue(int first, int second) {
        return first == second;
    }

    /**
     * For example, 7 gives "AdvertisingSID(value=7)", with SID in capitals unlike the class name.
     */
    public static String toDisplayString(int value) {
        return "AdvertisingSID(value=" + value + ")";
    }

    public final int unwrap() {
        return this.value;
    }

    /**
     * Integer.hashCode returns the int itself, so equal values always hash alike.
     */
    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }
}
