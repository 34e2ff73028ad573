/*
 * Two static conversions that undo each other: parse colon-separated hex pairs into bytes, and
 * print bytes back as uppercase pairs.
 */
package utils;

import java.util.Locale;

/**
 * Converts a Bluetooth address between its text form "AA:BB:CC:DD:EE:FF" and its six bytes.
 */
public final class MacAddressFormatter {
    private MacAddressFormatter() {
    }

    public static byte[] toBytes(String address) {
        String[] parts = address.split(":");
        // The array length follows the number of parts, not a fixed six.
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    public static String toMacString(byte[] address) {
        StringBuilder builder = new StringBuilder();
        for (byte b : address) {
            if (builder.length() > 0) {
                builder.append(':');
            }
            // Masking with 0xff turns a signed byte such as -1 into 255, so it prints FF;
            // Locale.US keeps the digits ASCII.
            builder.append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return builder.toString();
    }
}
