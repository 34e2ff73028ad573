/*
 * Maps standard Bluetooth GATT service and characteristic UUID strings to readable names; the map
 * is filled once in a static initializer and only read afterwards. lookupName first tries the map.
 * When that misses, it passes the UUID without dashes to hexToAscii, which turns each pair of hex
 * digits into a character and rejects any byte outside 65..122. If both fail, the caller's default
 * comes back. Map keys are lowercase, dashed strings, so only that form matches directly.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.util.Log;

import java.util.HashMap;

/**
 * Human readable names of standard GATT services and characteristics
 */
class GattUuidNames {
    /**
     * Keyed by the full 36-character UUID text. HashMap lookups are exact and case-sensitive, so
     * an uppercase or dashless UUID misses and falls through to hexToAscii. Reads after class
     * initialization see every entry, since static initialization completes before other code can
     * use the class.
     */
    private static HashMap<String, String> names = new HashMap<>();

    static {
        // Service entries: every key here starts with 0000180 or 0000181 and ends with the
        // Bluetooth base UUID suffix -0000-1000-8000-00805f9b34fb, so only the first segment
        // varies.
        names.put("00001800-0000-1000-8000-00805f9b34fb", "Generic Access");
        names.put("00001801-0000-1000-8000-00805f9b34fb", "Generic Attribute");
        names.put("00001802-0000-1000-8000-00805f9b34fb", "Immediate Alert");
        names.put("00001803-0000-1000-8000-00805f9b34fb", "Link Loss");
        names.put("00001804-0000-1000-8000-00805f9b34fb", "Tx Power");
        names.put("00001805-0000-1000-8000-00805f9b34fb", "Current Time Service");
        names.put("00001806-0000-1000-8000-00805f9b34fb", "Reference Time Update Service");
        names.put("00001807-0000-1000-8000-00805f9b34fb", "Next DST Change Service");
        names.put("00001808-0000-1000-8000-00805f9b34fb", "Glucose");
        names.put("00001809-0000-1000-8000-00805f9b34fb", "Health Thermometer");
        names.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information");
        names.put("0000180b-0000-1000-8000-00805f9b34fb", "Network Availability Service");
        names.put("0000180c-0000-1000-8000-00805f9b34fb", "Watchdog");
        names.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate");
        names.put("0000180e-0000-1000-8000-00805f9b34fb", "Phone Alert Status Service");
        names.put("0000180f-0000-1000-8000-00805f9b34fb", "Battery Service");
        names.put("00001810-0000-1000-8000-00805f9b34fb", "Blood Pressure");
        names.put("00001811-0000-1000-8000-00805f9b34fb", "Alert Notification Service");
        names.put("00001812-0000-1000-8000-00805f9b34fb", "Human Interface Device");
        names.put("00001813-0000-1000-8000-00805f9b34fb", "Scan Parameters");
        // Values are returned verbatim, so capitalisation varies between entries, as here.
        names.put("00001814-0000-1000-8000-00805f9b34fb", "RUNNING SPEED AND CADENCE");
        names.put("00001815-0000-1000-8000-00805f9b34fb", "Automation IO");
        names.put("00001816-0000-1000-8000-00805f9b34fb", "Cycling Speed and Cadence");
        names.put("00001817-0000-1000-8000-00805f9b34fb", "Pulse Oximeter");
        names.put("00001818-0000-1000-8000-00805f9b34fb", "Cycling Power Service");
        names.put("00001819-0000-1000-8000-00805f9b34fb", "Location and Navigation Service");
        names.put("0000181a-0000-1000-8000-00805f9b34fb", "Continous Glucose Measurement Service");

        // Characteristic entries: keys start with 00002a, run from 00002a00 through 00002a71 in
        // order, and share the same base suffix as the services.
        names.put("00002a00-0000-1000-8000-00805f9b34fb", "Device Name");
        names.put("00002a01-0000-1000-8000-00805f9b34fb", "Appearance");
        names.put("00002a02-0000-1000-8000-00805f9b34fb", "Peripheral Privacy Flag");
        names.put("00002a03-0000-1000-8000-00805f9b34fb", "Reconnection Address");
        names.put("00002a04-0000-1000-8000-00805f9b34fb", "Peripheral Preferred Connection Parameters");
        names.put("00002a05-0000-1000-8000-00805f9b34fb", "Service Changed");
        names.put("00002a06-0000-1000-8000-00805f9b34fb", "Alert Level");
        names.put("00002a07-0000-1000-8000-00805f9b34fb", "Tx Power Level");
        names.put("00002a08-0000-1000-8000-00805f9b34fb", "Date Time");
        names.put("00002a09-0000-1000-8000-00805f9b34fb", "Day of Week");
        names.put("00002a0a-0000-1000-8000-00805f9b34fb", "Day Date Time");
        names.put("00002a0b-0000-1000-8000-00805f9b34fb", "Exact Time 100");
        names.put("00002a0c-0000-1000-8000-00805f9b34fb", "Exact Time 256");
        names.put("00002a0d-0000-1000-8000-00805f9b34fb", "DST Offset");
        names.put("00002a0e-0000-1000-8000-00805f9b34fb", "Time Zone");
        names.put("00002a0f-0000-1000-8000-00805f9b34fb", "Local Time Information");
        names.put("00002a10-0000-1000-8000-00805f9b34fb", "Secondary Time Zone");
        names.put("00002a11-0000-1000-8000-00805f9b34fb", "Time with DST");
        names.put("00002a12-0000-1000-8000-00805f9b34fb", "Time Accuracy");
        names.put("00002a13-0000-1000-8000-00805f9b34fb", "Time Source");
        names.put("00002a14-0000-1000-8000-00805f9b34fb", "Reference Time Information");
        names.put("00002a15-0000-1000-8000-00805f9b34fb", "Time Broadcast");
        names.put("00002a16-0000-1000-8000-00805f9b34fb", "Time Update Control Point");
        names.put("00002a17-0000-1000-8000-00805f9b34fb", "Time Update State");
        names.put("00002a18-0000-1000-8000-00805f9b34fb", "Glucose Measurement");
        names.put("00002a19-0000-1000-8000-00805f9b34fb", "Battery Level");
        names.put("00002a1a-0000-1000-8000-00805f9b34fb", "Battery Power State");
        names.put("00002a1b-0000-1000-8000-00805f9b34fb", "Battery Level State");
        names.put("00002a1c-0000-1000-8000-00805f9b34fb", "Temperature Measurement");
        names.put("00002a1d-0000-1000-8000-00805f9b34fb", "Temperature Type");
        names.put("00002a1e-0000-1000-8000-00805f9b34fb", "Intermediate Temperature");
        names.put("00002a1f-0000-1000-8000-00805f9b34fb", "Temperature in Celsius");
        names.put("00002a20-0000-1000-8000-00805f9b34fb", "Temperature in Fahrenheit");
        names.put("00002a21-0000-1000-8000-00805f9b34fb", "Measurement Interval");
        names.put("00002a22-0000-1000-8000-00805f9b34fb", "Boot Keyboard Input Report");
        names.put("00002a23-0000-1000-8000-00805f9b34fb", "System ID");
        names.put("00002a24-0000-1000-8000-00805f9b34fb", "Model Number String");
        names.put("00002a25-0000-1000-8000-00805f9b34fb", "Serial Number String");
        names.put("00002a26-0000-1000-8000-00805f9b34fb", "Firmware Revision String");
        names.put("00002a27-0000-1000-8000-00805f9b34fb", "Hardware Revision String");
        names.put("00002a28-0000-1000-8000-00805f9b34fb", "Software Revision String");
        names.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
        names.put("00002a2a-0000-1000-8000-00805f9b34fb", "IEEE 11073-20601 Regulatory Certification Data List");
        names.put("00002a2b-0000-1000-8000-00805f9b34fb", "Current Time");
        names.put("00002a2c-0000-1000-8000-00805f9b34fb", "Elevation");
        names.put("00002a2d-0000-1000-8000-00805f9b34fb", "Latitude");
        names.put("00002a2e-0000-1000-8000-00805f9b34fb", "Longitude");
        names.put("00002a2f-0000-1000-8000-00805f9b34fb", "Position 2D");
        names.put("00002a30-0000-1000-8000-00805f9b34fb", "Position 3D");
        names.put("00002a31-0000-1000-8000-00805f9b34fb", "Scan Refresh");
        names.put("00002a32-0000-1000-8000-00805f9b34fb", "Boot Keyboard Output Report");
        names.put("00002a33-0000-1000-8000-00805f9b34fb", "Boot Mouse Input Report");
        names.put("00002a34-0000-1000-8000-00805f9b34fb", "Glucose Measurement Context");
        names.put("00002a35-0000-1000-8000-00805f9b34fb", "Blood Pressure Measurement");
        names.put("00002a36-0000-1000-8000-00805f9b34fb", "Intermediate Cuff Pressure");
        names.put("00002a37-0000-1000-8000-00805f9b34fb", "Heart Rate Measurement");
        names.put("00002a38-0000-1000-8000-00805f9b34fb", "Body Sensor Location");
        names.put("00002a39-0000-1000-8000-00805f9b34fb", "Heart Rate Control Point");
        names.put("00002a3a-0000-1000-8000-00805f9b34fb", "Removable");
        names.put("00002a3b-0000-1000-8000-00805f9b34fb", "Service Required");
        names.put("00002a3c-0000-1000-8000-00805f9b34fb", "Scientific Temperature in Celsius");
        names.put("00002a3d-0000-1000-8000-00805f9b34fb", "String");
        names.put("00002a3e-0000-1000-8000-00805f9b34fb", "Network Availability");
        names.put("00002a3f-0000-1000-8000-00805f9b34fb", "Alert Status");
        names.put("00002a40-0000-1000-8000-00805f9b34fb", "Ringer Control Point");
        names.put("00002a41-0000-1000-8000-00805f9b34fb", "Ringer Setting");
        names.put("00002a42-0000-1000-8000-00805f9b34fb", "Alert Category ID Bit Mask");
        names.put("00002a43-0000-1000-8000-00805f9b34fb", "Alert Category ID");
        names.put("00002a44-0000-1000-8000-00805f9b34fb", "Alert Notification Control Point");
        names.put("00002a45-0000-1000-8000-00805f9b34fb", "Unread Alert Status");
        names.put("00002a46-0000-1000-8000-00805f9b34fb", "New Alert");
        names.put("00002a47-0000-1000-8000-00805f9b34fb", "Supported New Alert Category");
        names.put("00002a48-0000-1000-8000-00805f9b34fb", "Supported Unread Alert Category");
        names.put("00002a49-0000-1000-8000-00805f9b34fb", "Blood Pressure Feature");
        names.put("00002a4a-0000-1000-8000-00805f9b34fb", "HID Information");
        names.put("00002a4b-0000-1000-8000-00805f9b34fb", "Report Map");
        names.put("00002a4c-0000-1000-8000-00805f9b34fb", "HID Control Point");
        names.put("00002a4d-0000-1000-8000-00805f9b34fb", "Report");
        names.put("00002a4e-0000-1000-8000-00805f9b34fb", "Protocol Mode");
        names.put("00002a4f-0000-1000-8000-00805f9b34fb", "Scan Interval Window");
        names.put("00002a50-0000-1000-8000-00805f9b34fb", "PnP ID");
        names.put("00002a51-0000-1000-8000-00805f9b34fb", "Glucose Features");
        names.put("00002a52-0000-1000-8000-00805f9b34fb", "Record Access Control Point");
        names.put("00002a53-0000-1000-8000-00805f9b34fb", "RSC Measurement");
        names.put("00002a54-0000-1000-8000-00805f9b34fb", "RSC Feature");
        names.put("00002a55-0000-1000-8000-00805f9b34fb", "SC Control Point");
        names.put("00002a56-0000-1000-8000-00805f9b34fb", "Digital Input");
        names.put("00002a57-0000-1000-8000-00805f9b34fb", "Digital Output");
        names.put("00002a58-0000-1000-8000-00805f9b34fb", "Analog Input");
        names.put("00002a59-0000-1000-8000-00805f9b34fb", "Analog Output");
        names.put("00002a5a-0000-1000-8000-00805f9b34fb", "Aggregate Input");
        names.put("00002a5b-0000-1000-8000-00805f9b34fb", "CSC Measurement");
        names.put("00002a5c-0000-1000-8000-00805f9b34fb", "CSC Feature");
        names.put("00002a5d-0000-1000-8000-00805f9b34fb", "Sensor Location");
        names.put("00002a5e-0000-1000-8000-00805f9b34fb", "Pulse Oximetry Spot-check Measurement");
        names.put("00002a5f-0000-1000-8000-00805f9b34fb", "Pulse Oximetry Continuous Measurement");
        names.put("00002a60-0000-1000-8000-00805f9b34fb", "Pulse Oximetry Pulsatile Event");
        names.put("00002a61-0000-1000-8000-00805f9b34fb", "Pulse Oximetry Features");
        names.put("00002a62-0000-1000-8000-00805f9b34fb", "Pulse Oximetry Control Point");
        names.put("00002a63-0000-1000-8000-00805f9b34fb", "Cycling Power Measurement Characteristic");
        names.put("00002a64-0000-1000-8000-00805f9b34fb", "Cycling Power Vector Characteristic");
        names.put("00002a65-0000-1000-8000-00805f9b34fb", "Cycling Power Feature Characteristic");
        names.put("00002a66-0000-1000-8000-00805f9b34fb", "Cycling Power Control Point Characteristic");
        names.put("00002a67-0000-1000-8000-00805f9b34fb", "Location and Speed Characteristic");
        names.put("00002a68-0000-1000-8000-00805f9b34fb", "Navigation Characteristic");
        names.put("00002a69-0000-1000-8000-00805f9b34fb", "Position Quality Characteristic");
        names.put("00002a6a-0000-1000-8000-00805f9b34fb", "LN Feature Characteristic");
        names.put("00002a6b-0000-1000-8000-00805f9b34fb", "LN Control Point Characteristic");
        names.put("00002a6c-0000-1000-8000-00805f9b34fb", "CGM Measurement Characteristic");
        names.put("00002a6d-0000-1000-8000-00805f9b34fb", "CGM Features Characteristic");
        names.put("00002a6e-0000-1000-8000-00805f9b34fb", "CGM Status Characteristic");
        names.put("00002a6f-0000-1000-8000-00805f9b34fb", "CGM Session Start Time Characteristic");
        names.put("00002a70-0000-1000-8000-00805f9b34fb", "Application Security Point Characteristic");
        // The table ends here; a UUID outside these keys gets a name only if hexToAscii can turn
        // it into characters.
        names.put("00002a71-0000-1000-8000-00805f9b34fb", "CGM Specific Ops Control Point Characteristic");
    }

    /**
     * Decodes a hex string into ASCII letters; returns null if any byte lies outside 'A'..'z'
     */
    public static String hexToAscii(String value) {
        // Stays null if parsing throws, so an exception and a rejected byte both end as null.
        String result = null;

        try {
            final StringBuilder output = new StringBuilder("");
            int charCode;

            // Walks the string two hex digits at a time; each pair is one byte.
            for (int i = 0; i < value.length(); i += 2) {
                // Guards the last step of an odd-length string: its lone final digit is skipped
                // rather than parsed, so "41424" yields the same as "4142".
                if (i + 2 <= value.length()) {
                    // Radix 16 accepts upper- and lowercase digits. A pair that is not hex throws
                    // NumberFormatException, which the catch below turns into a null result.
                    charCode = Integer.parseInt(value.substring(i, i + 2), 16);

                    // 65..122 spans the ASCII letters A..Z and a..z, but also the six symbols
                    // between Z and a, such as [ and _, which pass too. For example, "4142" gives
                    // 65 and 66, so "AB", while "0041" fails on its first pair, 0.
                    if (charCode < 65 || charCode > 122) {
                        // Returning here drops the characters already collected, so one bad byte
                        // rejects the whole string.
                        return null;
                    }
                    // The byte value is used directly as the char, which is exact here since only
                    // values up to 122 get this far.
                    output.append((char) charCode);
                }
            }
            // An empty input never enters the loop and so yields an empty string, not null.
            result = output.toString();
        }
        catch (Exception ex) {
            // Any exception, including a NullPointerException from a null value, is logged under
            // the tag hexStrToAsciiStr and swallowed.
            Log.e("hexStrToAsciiStr", ex.toString());
        }

        // Null means the string could not be read as characters; lookupName treats it that way and
        // falls back to defaultValue.
        return result;
    }

    /**
     * Returns the table name, else the hex-to-ASCII reading of the dashless UUID, else
     * defaultValue, which may itself be null. uuid must be non-null, because a miss in the map
     * leads to uuid.replaceAll.
     */
    public static String lookupName(final String uuid, final String defaultValue) {
        // An exact string match, so pass the lowercase dashed form that UUID.toString produces.
        String value = names.get(uuid);

        // Null here means the map has no entry, since HashMap returns null for a missing key.
        if (value == null) {
            // Removing the dashes leaves 32 hex digits, so a readable result has 16 characters. A
            // standard UUID containing a 00 byte is rejected, since 0 is below 65.
            value = hexToAscii(uuid.replaceAll("-", ""));
        }
        // For example, a key in the table returns its name; the dashless string "4142" misses the
        // map and returns "AB"; "0000" misses and gives defaultValue.
        return value != null ? value : defaultValue;
    }
}
