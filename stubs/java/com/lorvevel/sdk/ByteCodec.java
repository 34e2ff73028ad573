// Replacement of the vendor SDK's byte helper under the name the sdk package imports (missing from the tree); the helpers the tree has elsewhere under other names are reached from here.
package com.lorvevel.sdk;

import app.util.bytes.HexUtils;

public class ByteCodec extends app.util.bytes.ByteCodec {
    public static String byteToHex(byte b) {
        return HexUtils.byteToHex(b);
    }

    public static String bytesToHexString(byte[] bytes) {
        return HexUtils.bytesToHexString(bytes);
    }

    public static String bytesToHexCompact(byte[] bytes) {
        return HexUtils.bytesToHexCompact(bytes);
    }

    public static int bytesToIntLittleEndian(byte[] bytes) {
        return HexUtils.bytesToIntLittleEndian(bytes);
    }

    public static byte[] intToLittleEndianBytes(int value) {
        return HexUtils.intToLittleEndianBytes(value);
    }

    public static byte[] shortToLittleEndianBytes(short value) {
        return HexUtils.shortToLittleEndianBytes(value);
    }

    public static int packUnsignedShort(byte high, byte low) {
        return HexUtils.packUnsignedShort(high, low);
    }

    public static short packShortBigEndian(byte high, byte low) {
        return HexUtils.packShortBigEndian(high, low);
    }

    /** Four bytes, most significant first, as an int. */
    public static int packIntBigEndian(byte b3, byte b2, byte b1, byte b0) {
        return ((b3 & 0xff) << 24) | ((b2 & 0xff) << 16) | ((b1 & 0xff) << 8) | (b0 & 0xff);
    }
}
