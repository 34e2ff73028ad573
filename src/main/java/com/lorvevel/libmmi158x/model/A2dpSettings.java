package com.lorvevel.libmmi158x.model;

import app.util.bytes.HexUtils;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi158x.constant.AACBitRate;
import com.lorvevel.libmmi158x.constant.AACType;

/**
 * Process-wide singleton holding the last parsed A2DP values. Each parse method overwrites only
 * its own fields.
 */
public class A2dpSettings {

    private static A2dpSettings instance = new A2dpSettings();

    LorvevelLogger logger = LorvevelLogger.getInstance();

    private A2dpSettings() {}

    public static A2dpSettings getInstance() {
        return instance;
    }

    // Basic
    boolean aacEnabled;
    boolean threeMbpsEnabled;

    // AAC and SBC Settings
    short aacType;
    long aacBitRate;

    short sbcMinBitpool;
    short sbcMaxBitpool;

    // A2DP Latency
    int normalMinMs;
    int normalMaxMs;

    int gamingMinMs;
    int gamingMaxMs;

    int vendorNormalMinMs;
    int vendorNormalMaxMs;

    int vendorGamingMinMs;
    int vendorGamingMaxMs;

    int speakerMinMs;
    int speakerMaxMs;

    /** Combine bytes into a long (unsigned 32-bit). */
    private long bytesToLong(byte b0, byte b1, byte b2, byte b3) {
        // Little-endian: b0 is the lowest byte. Masking with 0xFFL stops sign extension, so
        // 0x00,0x7D,0x02,0x00 gives 163072 and 0xFF in b3 adds 4278190080 instead of going
        // negative.
        return (b0 & 0xFFL)
                + ((b1 & 0xFFL) << 8)
                + ((b2 & 0xFFL) << 16)
                + ((b3 & 0xFFL) << 24);
    }

    /** Convert a byte to an unsigned short value. */
    private short toUnsignedByte(byte b) {
        // Masking keeps 0x80..0xFF positive, so 0xFF becomes 255 rather than -1.
        return (short) (b & 0xFF);
    }

    public final String describeSettings() {
        String out = "[Basic]\n";
        out += ("-AAC= " + (aacEnabled ? "Enabled" : "Disabled") + "\n");
        out += ("-3M= " + (threeMbpsEnabled ? "Enabled" : "Disabled") + "\n\n");

        out += ("[AAC_SBC_Settings]\n");
        out += ("-AAC Type= " + AACType.getAACType(aacType).getName() + "\n");
        out += ("-AAC Bit Rate= " + AACBitRate.getAACBitRate(aacBitRate).getName() + "\n");
        out += ("-SBC Min bitpool= " + sbcMinBitpool + "\n");
        out += ("-SBC Max bitpool= " + sbcMaxBitpool + "\n\n");

        out += ("[A2DP_Latency]\n");
        out += ("-Normal Mode(ms)= " + normalMinMs + " ~ " + normalMaxMs + "\n");
        out += ("-Gaming Mode(ms)= " + gamingMinMs + " ~ " + gamingMaxMs + "\n");
        out += ("-Vendor Normal Mode(ms)= " + vendorNormalMinMs + " ~ " + vendorNormalMaxMs + "\n");
        out += ("-Vendor Gaming Mode(ms)= " + vendorGamingMinMs + " ~ " + vendorGamingMaxMs + "\n");
        out += ("-Speaker Mode(ms)= " + speakerMinMs + " ~ " + speakerMaxMs);

        return out;
    }

    /**
     * Parse a latency packet from raw bytes.
     *
     * @param raw byte[] where raw[9..28] holds normal,gaming,vendorNormal,vendorGaming,speaker
     *            pairs.
     * @return true if parse succeeded, false on any exception.
     */
    public final boolean parseLatency(byte[] raw) {
        try {
            // Five min/max pairs run from index 9 to 28, two bytes each, with the higher index
            // passed first. A null array, or one shorter than 29 bytes, throws inside the try and
            // returns false. Fields assigned before the failing index keep their new values.
            normalMinMs = HexUtils.packUnsignedShort(raw[10], raw[9]);
            normalMaxMs = HexUtils.packUnsignedShort(raw[12], raw[11]);

            gamingMinMs = HexUtils.packUnsignedShort(raw[14], raw[13]);
            gamingMaxMs = HexUtils.packUnsignedShort(raw[16], raw[15]);

            vendorNormalMinMs = HexUtils.packUnsignedShort(raw[18], raw[17]);
            vendorNormalMaxMs = HexUtils.packUnsignedShort(raw[20], raw[19]);

            vendorGamingMinMs = HexUtils.packUnsignedShort(raw[22], raw[21]);
            vendorGamingMaxMs = HexUtils.packUnsignedShort(raw[24], raw[23]);

            speakerMinMs = HexUtils.packUnsignedShort(raw[26], raw[25]);
            speakerMaxMs = HexUtils.packUnsignedShort(raw[28], raw[27]);
        } catch (Exception ex) {
            logger.e(ex);
            return false;
        }
        return true;
    }

    /**
     * Parse AAC configuration bytes.
     *
     * @param raw byte[] where raw[8] = AAC type, raw[9..12] = bit rate.
     * @return true if parse succeeded, false on any exception.
     */
    public final boolean parseAacConfig(byte[] raw) {
        try {
            // Needs at least 13 bytes. If raw[9..12] is out of range, aacType is already updated
            // when false is returned.
            aacType = toUnsignedByte(raw[8]);
            // The bit rate is held in a long so values above 2^31-1 stay positive.
            aacBitRate = bytesToLong(raw[9], raw[10], raw[11], raw[12]);
        } catch (Exception ex) {
            logger.e(ex);
            return false;
        }
        return true;
    }

    /**
     * Parse SBC configuration bytes.
     *
     * @param raw byte[] where raw[8] = min bitpool, raw[9] = max bitpool.
     * @return true if parse succeeded, false on any exception.
     */
    public final boolean parseSbcConfig(byte[] raw) {
        try {
            // Needs at least 10 bytes. A 9-byte array updates only the min bitpool before false is
            // returned.
            sbcMinBitpool = toUnsignedByte(raw[8]);
            sbcMaxBitpool = toUnsignedByte(raw[9]);
        } catch (Exception ex) {
            logger.e(ex);
            return false;
        }
        return true;
    }

    public final void setThreeMbpsEnabled(boolean enabled) {
        this.threeMbpsEnabled = enabled;
    }

    public final void setAacEnabled(boolean enabled) {
        this.aacEnabled = enabled;
    }
}
