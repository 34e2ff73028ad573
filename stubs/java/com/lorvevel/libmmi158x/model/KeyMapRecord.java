// Replacement of the vendor SDK's key-map record (missing from the tree): a key code, a value
// and an extra field, written as hex text (key, value low and high byte, extra low and high byte).
// The key codes are this replacement's own.
package com.lorvevel.libmmi158x.model;

import java.util.ArrayList;
import java.util.List;

public class KeyMapRecord {
    public static final byte g = 1;
    public static final byte i = 2;
    public static final byte j = 3;
    public static final byte k = 4;
    public static final byte l = 5;
    public static final byte m = 6;
    public static final byte n = 7;
    public static final byte q = 8;
    public static final byte r = 9;
    public static final byte s = 10;
    public static final byte v = 11;
    public static final byte w = 12;

    public static final byte h = 13;

    public final byte key;
    public final short value;
    public final int extra;

    public KeyMapRecord(byte key, short value) {
        this(key, value, defaultExtra(value));
    }

    public KeyMapRecord(byte key, short value, int extra) {
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    /** The extra field a record carries by default for the value: none. */
    public static int defaultExtra(short value) {
        return 0;
    }

    /** The record as hex text, e.g. key 0x05 value 0x0101 gives "0501010000". */
    public String toHexString() {
        return String.format("%02X%02X%02X%02X%02X", key & 0xFF, value & 0xFF, (value >> 8) & 0xFF, extra & 0xFF, (extra >> 8) & 0xFF);
    }

    /** The records of hex text written by toHexString(), in order; a trailing part shorter than a record is dropped. */
    public static List<KeyMapRecord> fromHex(String hex) {
        List<KeyMapRecord> out = new ArrayList<>();
        for (int i = 0; i + 10 <= hex.length(); i += 10) {
            int key = Integer.parseInt(hex.substring(i, i + 2), 16);
            int value = Integer.parseInt(hex.substring(i + 2, i + 4), 16) | (Integer.parseInt(hex.substring(i + 4, i + 6), 16) << 8);
            int extra = Integer.parseInt(hex.substring(i + 6, i + 8), 16) | (Integer.parseInt(hex.substring(i + 8, i + 10), 16) << 8);
            out.add(new KeyMapRecord((byte) key, (short) value, extra));
        }
        return out;
    }
}
