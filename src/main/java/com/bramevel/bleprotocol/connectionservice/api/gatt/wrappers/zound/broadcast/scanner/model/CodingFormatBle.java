/*
 * Wraps an int coding-format value: box and the constructor wrap it, and unbox and getValue return
 * it. The instance equals, hashCode and toString forward to static ...Impl helpers that take the
 * raw int.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model;

import kotlin.jvm.JvmInline;

@JvmInline
public final class CodingFormatBle {
    private final int value;

    public CodingFormatBle(int value) {
        this.value = value;
    }

    public static final CodingFormatBle box(int value) {
        return new CodingFormatBle(value);
    }

    /**
     * Passes the int through unchanged, with no validation.
     */
    public static int constructorImpl(int value) {
        return value;
    }

    /**
     * Only another CodingFormatBle can match; an Integer holding the same number compares false.
     */
    public static boolean equalsImpl(int value, Object other) {
        if (!(other instanceof CodingFormatBle)) {
            return false;
        }
        return value == ((CodingFormatBle) other).unbox();
    }

    public static final boolean valuesEqual(int first, int second) {
        return first == second;
    }

    public static int hashCodeImpl(int value) {
        return Integer.hashCode(value);
    }

    /**
     * The output for value 6 is CodingFormatBle(value=6).
     */
    public static String toStringImpl(int value) {
        return "CodingFormatBle(value=" + value + ")";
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
