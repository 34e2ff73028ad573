/*
 * Holds one int source id: box and the constructor create the wrapper, and getValue and unbox read
 * it. The Object methods defer to static ...Impl helpers that work on the raw int, so the boxed
 * and raw forms behave alike.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model;

import kotlin.jvm.JvmInline;

@JvmInline
public final class SourceIdBle {
    private final int value;

    public SourceIdBle(int value) {
        this.value = value;
    }

    public static final SourceIdBle box(int value) {
        return new SourceIdBle(value);
    }

    /**
     * No check is made, so negative or large ints pass through as given.
     */
    public static int constructorImpl(int value) {
        return value;
    }

    public static boolean equalsImpl(int value, Object other) {
        if (!(other instanceof SourceIdBle)) {
            return false;
        }
        return value == ((SourceIdBle) other).unbox();
    }

    /**
     * A plain int comparison, so SourceIdBle values 4 and 4 are equal.
     */
    public static final boolean valuesEqual(int first, int second) {
        return first == second;
    }

    public static int hashCodeImpl(int value) {
        return Integer.hashCode(value);
    }

    public static String toStringImpl(int value) {
        return "SourceIdBle(value=" + value + ")";
    }

    public final int getValue() {
        return value;
    }

    public final int unbox() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(value, other);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(value);
    }

    @Override
    public String toString() {
        return toStringImpl(value);
    }
}
