/*
 * Its two-byte form is deviceType followed by deviceId.
 */
package com.lorvevel.libbase.relay;

public class Dst {
    public byte deviceType;
    public byte deviceId;

    public final byte[] toBytes(){
        return new byte[]{deviceType,deviceId};
    }
}
