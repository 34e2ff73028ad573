/*
 * Maps each one-byte-range code onto a sample rate in Hz. The codes follow no rate order, for
 * example 1 is 44.1 kHz and 9 is 192 kHz.
 */
package com.lorvevel.libpeq.constant;

import java.util.HashMap;
import java.util.Map;

public enum Rate {

    R32((short)0), R441((short)1), R48((short)2), R16((short)3), R8((short)4), R882((short)5),
    R96((short)6), R24((short)7), R50((short)8), R192((short)9);

    private short value;
    private Rate(short value){
        this.value = value;
    }

    /**
     * Filled once from values() when the enum is first loaded. Keys are the short codes boxed to
     * Short.
     */
    private static Map sMap = new HashMap();
    static {
        for(Rate r : Rate.values()){
            sMap.put(r.getValue(), r);
        }
    }

    public int getSampleRateValue() {
        switch (this) {
            case R32: return 32 * 1000;
            case R441: return 441 * 100;
            case R48: return 48 * 1000;
            case R16: return 16 * 1000;
            case R8: return 8 * 1000;
            case R882: return 882 * 100;
            case R96: return 96 * 1000;
            case R24: return 24 * 1000;
            case R50: return 50 * 1000;
            case R192: return 192 * 1000;
            default: return 0;
        }
    }

    public short getValue() {
        return value;
    }

    /**
     * Overloads the enum's built-in valueOf(String). The short is boxed to Short so it matches the
     * map keys. An unknown code such as 10 returns null.
     */
    public static Rate valueOf(short value){
        return (Rate)sMap.get(value);
    }
}
