// Replacement of the TA SDK's missing ByteConverter, written from its caller (BleCentral's advertisement flag check).
package com.tellefen.tymappplatform.utils;

public class ByteConverter {

    /**
     * Each byte as "0x" and two hex digits followed by a space, so {0x10} gives "0x10 ".
     */
    public static String toText(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("0x%02X ", b & 0xFF));
        }
        return text.toString();
    }
}
