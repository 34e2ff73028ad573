/*
 * Packs a flag and a value into three bytes: the flag first, then the two bytes HexUtils produces
 * from the value's low 16 bits.
 */
package com.lorvevel.libfota1562.stage.forTws;

import app.util.bytes.HexUtils;

public class ByteAndShortValue {
    public byte flag;
    public int value;

    public final byte[] toBytes() {
        byte[] shortValueByte = HexUtils.shortToLittleEndianBytes((short) value);
        byte[] result = new byte[1 + 2];

        result[0] = flag;
        System.arraycopy(shortValueByte, 0, result, 1, 2);
        return result;
    }
}
