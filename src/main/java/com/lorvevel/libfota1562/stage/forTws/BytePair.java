/*
 * Holds two bytes and returns them, first then second, in a new two-byte array on each toBytes
 * call.
 */
package com.lorvevel.libfota1562.stage.forTws;

public class BytePair {
    byte first;
    byte second;
    public BytePair(byte first, byte second) {
        this.first = first;
        this.second = second;
    }

    public final byte[] toBytes() {
        byte[] bytes = new byte[2];
        bytes[0] = first;
        bytes[1] = second;
        return bytes;
    }
}
