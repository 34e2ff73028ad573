/*
 * Converts between hex text and 8-byte records of type, byte 1, commandId and value, and also
 * holds two static CommandEntry lists. parsePackets cuts a hex string into 16-character chunks and
 * runs each through the String constructor. encode turns the fields back into 16 hex characters,
 * with commandId and value written low byte first. Every string parse overwrites the static
 * CODE_1, so records built from fields encode whatever byte 1 the most recent parse left, and the
 * order of parsing and encoding changes their output.
 */
package com.lorvevel.libmmi158x.model;

import keymap.CommandEntry;
import app.util.bytes.HexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One 8-byte record: type, a byte 1 code, a 16-bit commandId and a 32-bit value. The two
 * static lists are process-wide and not tied to any record.
 */
public class ConfigRecord {

    /**
     * commandId constants; values above 255 need both bytes. ID_NEG4095 is negative, and encode
     * still emits its two low-order bytes: -4095 is 0xF001 as 16 bits, written as 01 then F0.
     */
    public static final short ID_0 = 0;
    public static final short ID_10 = 10;
    public static final short ID_11 = 11;
    public static final short ID_24 = 24;
    public static final short ID_32 = 32;
    public static final short ID_33 = 33;
    public static final short ID_34 = 34;
    public static final short ID_83 = 83;
    public static final short ID_85 = 85;
    public static final short ID_90 = 90;
    public static final short ID_91 = 91;
    public static final short ID_144 = 144;
    public static final short ID_145 = 145;
    public static final short ID_146 = 146;
    public static final short ID_148 = 148;
    public static final short ID_275 = 275;
    public static final short ID_256 = 256;
    public static final short ID_257 = 257;
    public static final short ID_258 = 258;
    public static final short ID_259 = 259;
    public static final short ID_260 = 260;
    public static final short ID_261 = 261;
    public static final short ID_262 = 262;
    public static final short ID_282 = 282;
    public static final short ID_283 = 283;
    public static final short ID_288 = 288;
    public static final short ID_289 = 289;
    public static final short ID_291 = 291;
    public static final short ID_292 = 292;
    public static final short ID_271 = 271;
    public static final short ID_272 = 272;
    public static final short ID_277 = 277;
    public static final short ID_278 = 278;
    public static final short ID_304 = 304;
    public static final short ID_305 = 305;
    public static final short ID_330 = 330;
    public static final short ID_NEG4095 = -4095;

    /**
     * Static, so every caller in the process shares them; no record method touches them, only the
     * static accessors below.
     */
    private static List<CommandEntry> primaryList = new ArrayList<>();
    private static List<CommandEntry> secondaryList = new ArrayList<>();


    public byte type;
    /**
     * Byte 1 as parsed by the String constructor; null for records built otherwise.
     */
    private Byte code1;
    /**
     * Non-final and shared by every instance. The String constructor overwrites it, and encode()
     * writes it as byte 1 of every record not parsed from a string.
     */
    public static byte CODE_1 = 24;
    public static byte CODE_2 = 0;
    public static byte CODE_3 = 0;
    public static byte CODE_4 = 1;
    public static byte CODE_5 = 2;
    public static byte CODE_6 = 3;
    public static byte CODE_7 = 4;
    public static byte CODE_8 = 5;
    public static byte CODE_9 = 6;
    public static byte CODE_10 = 7;
    public static byte CODE_11 = 8;
    public static byte CODE_12 = 9;
    public static byte CODE_13 = 10;
    public static byte CODE_14 = 11;
    public static byte CODE_15 = 12;
    public static byte CODE_16 = 13;
    public static byte CODE_17 = 14;
    public static byte CODE_18 = 15;
    public static byte CODE_19 = 16;
    public static byte CODE_20 = 0;
    public static byte CODE_21 = 1;
    public static byte CODE_22 = 2;
    public static byte CODE_23 = 3;
    public static byte CODE_24 = 4;
    public static byte CODE_25 = 5;
    public static byte CODE_26 = 6;
    public static byte CODE_27 = 7;
    public static byte CODE_28 = 8;
    public static byte CODE_29 = 9;
    public static byte CODE_30 = 10;
    public static byte CODE_31 = 16;
    public static byte CODE_32 = 24;
    public static byte CODE_33 = 25;
    public static byte CODE_34 = 26;
    public static byte CODE_35 = 27;
    public static byte CODE_36 = 28;

    public short commandId;    // U16：小端
    public int value;        // U32：小端

    /**
     * code1 stays null, so encode reads CODE_1 when it runs rather than when the record is built,
     * and a later string parse changes this record's byte 1.
     */
    public ConfigRecord(byte type, short commandId, int value) {
        this.type = type;
        this.commandId = commandId;
        this.value = value;
    }

    /**
     * The hex must decode to at least 8 bytes or the indexing throws; extra bytes are ignored.
     * commandId passes byte 3 first and byte 2 second to packShortBigEndian, the reverse of their
     * order in the data, and value reads bytes 4 to 7 little endian, the same order encode writes
     * them.
     */
    public ConfigRecord(String data) {
        byte[] byteArray = HexUtils.hexToBytes(data);
        this.type = byteArray[0];
        CODE_1 = byteArray[1];
        this.code1 = byteArray[1];

        this.commandId = HexUtils.packShortBigEndian(byteArray[3], byteArray[2]);
        this.value = HexUtils.bytesToIntLittleEndian(new byte[]{byteArray[4], byteArray[5], byteArray[6], byteArray[7]});
    }

    /**
     * value comes from computeCrc, which yields 0 for any id, and code1 stays null as in the
     * three-argument constructor.
     */
    public ConfigRecord(byte type, short commandId) {
        this.type = type;
        this.commandId = commandId;
        this.value = computeCrc(commandId);
    }

    /**
     * Only whole 16-character chunks are used: a 40-character string gives 40 / 16 = 2 records
     * from characters 0-15 and 16-31, and the last 8 characters are dropped. Records keep input
     * order, and since each parse resets CODE_1, the last chunk's byte 1 is the one left behind.
     */
    public static List<ConfigRecord> parsePackets(String raw) {
        List<ConfigRecord> result = new ArrayList<>();
        int packetHexLen = 16;
        int packetCount = raw.length() / packetHexLen;
        for (int i = 0; i < packetCount; i++) {
            String hexChunk = raw.substring(i * packetHexLen, (i + 1) * packetHexLen);
            ConfigRecord packet = new ConfigRecord(hexChunk);
            result.add(packet);
        }
        return result;
    }

    public static void addPrimary(CommandEntry entry) {
        primaryList.add(entry);
    }

    public static void addSecondary(CommandEntry entry) {
        secondaryList.add(entry);
    }

    public static void clearPrimary() {
        primaryList.clear();
    }

    public static void clearSecondary() {
        secondaryList.clear();
    }

    /**
     * Returns the live shared list rather than a copy, so a caller's changes show up for every
     * other caller and in later add or clear calls.
     */
    public static List<CommandEntry> getPrimary() {
        return primaryList;
    }

    public static List<CommandEntry> getSecondary() {
        return secondaryList;
    }

    /**
     * Replaces the reference without copying, so later addPrimary and clearPrimary calls act on
     * the caller's list.
     */
    public static void setPrimary(List<CommandEntry> primary) {
        ConfigRecord.primaryList = primary;
    }

    public static void setSecondary(List<CommandEntry> secondary) {
        ConfigRecord.secondaryList = secondary;
    }

    /**
     * 將此紀錄轉為 16 進位字串
     */
    public final String encode() {
        // 建構封包位元組陣列
        byte[] racePacket = new byte[]{
                type,
                code1 != null ? code1 : CODE_1,
                (byte) (commandId & 0xFF),
                (byte) (commandId >> 8 & 0xFF),
                (byte) (value & 0xFF),
                (byte) (value >> 8 & 0xFF),
                (byte) (value >> 16 & 0xFF),
                (byte) (value >> 24 & 0xFF)
        };

        // hex encode
        return HexUtils.bytesToHexCompact(racePacket);
    }

    /**
     * Ignores commandId and returns 0; it is the only source of value for the two-argument
     * constructor.
     */
    public final int computeCrc(short commandId) {
        return 0;
    }
}
