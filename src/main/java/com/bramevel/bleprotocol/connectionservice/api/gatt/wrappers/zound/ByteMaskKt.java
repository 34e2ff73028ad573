/*
 * True only when every bit of mask is set in value, so a mask of 0 always passes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound;

public final class ByteMaskKt {
    public static final boolean hasMask(byte value, byte mask) {
        return (byte) (value & mask) == mask;
    }
}
