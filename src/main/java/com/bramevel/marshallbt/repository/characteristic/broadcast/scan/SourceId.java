/*
 * Wraps an int source identifier in a distinct type. Its instance methods pass the held value to
 * static helpers that take a plain int, so callers can skip the wrapper. Two instances are equal
 * only when both are SourceId and their ints match, so a SourceId never equals an AdvertisingSid
 * holding the same number.
 */
package com.bramevel.marshallbt.repository.characteristic.broadcast.scan;

// Inline value class wrapping a source id; static helpers operate on the unboxed value.
@kotlin.jvm.JvmInline
public final class SourceId {
    private final int value;

    private SourceId(int value) {
        this.value = value;
    }

    public static final SourceId of(int value) {
        return new SourceId(value);
    }

    /**
     * Performs no validation and passes back whatever int it receives.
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
        if (!(other instanceof SourceId)) {
            return false;
        }
        return value == ((SourceId) other).unwrap();
    }

    public static final boolean isSameValue(int first, int second) {
        return first == second;
    }

    /**
     * For example, 3 renders as "SourceId(value=3)".
     */
    public static String toDisplayString(int value) {
        return "SourceId(value=" + value + ")";
    }

    public final int unwrap() {
        return this.value;
    }

    /**
     * The hash is the int value itself, which keeps it consistent with equals.
     */
    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }
}
