/*
 * Enumerates three data kinds, each carrying a fixed byte code, zero to two, exposed by
 * getByteValue.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging;

public enum DataType {
    GAIN((byte) 0),
    DRAIN((byte) 1),
    BATTERY((byte) 2);

    public final byte getByteValue() {
        return byteValue;
    }

    DataType(byte byteValue) {
        this.byteValue = byteValue;
    }

    private final byte byteValue;

}
