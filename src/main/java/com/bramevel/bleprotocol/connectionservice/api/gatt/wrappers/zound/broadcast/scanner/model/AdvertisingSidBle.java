/*
 * Wraps an int advertising set identifier in the @JvmInline pattern. box and the constructor wrap
 * the int, and unbox and getValue read it back. Static ...Impl helpers hold the equals, hashCode
 * and toString logic, and the instance methods delegate to them with the stored int.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model;

import kotlin.jvm.JvmInline;

/**
 * Advertising Set Identifier (SID) of the extended advertisement.
 */
@JvmInline
public final class AdvertisingSidBle {
    private final int value;

    public AdvertisingSidBle(int value) {
        this.value = value;
    }

    public static final AdvertisingSidBle box(int value) {
        return new AdvertisingSidBle(value);
    }

    /**
     * Returns the raw int unchanged; no range check is applied.
     */
    public static int constructorImpl(int value) {
        return value;
    }

    /**
     * Equality requires a boxed AdvertisingSidBle; a bare Integer with the same value is never
     * equal.
     */
    public static boolean equalsImpl(int value, Object other) {
        if (!(other instanceof AdvertisingSidBle)) {
            return false;
        }
        return value == ((AdvertisingSidBle) other).unbox();
    }

    /**
     * Compares bare ints directly, with no wrapper involved.
     */
    public static final boolean valuesEqual(int first, int second) {
        return first == second;
    }

    /**
     * Integer.hashCode yields the int itself, so box(5).hashCode() is 5.
     */
    public static int hashCodeImpl(int value) {
        return Integer.hashCode(value);
    }

    public static String toStringImpl(int value) {
        return "AdvertisingSidBle(value=" + value + ")";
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
