/*
 * Boxes a single int service-data value behind box, unbox and getValue. Equality, hashing and text
 * come from static ...Impl methods, which the overridden Object methods call with the stored int.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model;

import kotlin.jvm.JvmInline;

@JvmInline
public final class ServiceDataBle {
    private final int value;

    public ServiceDataBle(int value) {
        this.value = value;
    }

    public static final ServiceDataBle box(int value) {
        return new ServiceDataBle(value);
    }

    public static int constructorImpl(int value) {
        return value;
    }

    /**
     * Null or a different wrapper type fails the instanceof test and yields false, even when the
     * numbers match.
     */
    public static boolean equalsImpl(int value, Object other) {
        if (!(other instanceof ServiceDataBle)) {
            return false;
        }
        return value == ((ServiceDataBle) other).unbox();
    }

    public static final boolean valuesEqual(int first, int second) {
        return first == second;
    }

    /**
     * The hash is the stored int itself, so two wrappers holding 3 both hash to 3.
     */
    public static int hashCodeImpl(int value) {
        return Integer.hashCode(value);
    }

    public static String toStringImpl(int value) {
        return "ServiceDataBle(value=" + value + ")";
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
