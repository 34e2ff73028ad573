/*
 * Groups the 16-bit command codes for FOTA and relay messages as int constants, each followed by
 * its decimal value.
 */
package com.lorvevel.libfota1562.constant;

/**
 * FOTA command codes.
 */
public class FotaCommandCodes {
    public static final int CMD_START = 0x0100;              // 256

    public static final int CMD_PARTITION_INFO = 0x0101;     // 257

    public static final int CMD_DATA_CHUNK = 0x0102;         // 258

    public static final int CMD_VERIFY = 0x0211;             // 529

    public static final int CMD_COMMIT = 0x0222;             // 546

    public static final int CMD_ABORT = 0x0230;              // 560

    public static final int CMD_RESUME = 0x0240;             // 576

    /**
     * CMD_MAX_ID is 0xFFFF, the largest 16-bit value, so it sits above every other code here.
     */
    public static final int CMD_MAX_ID = 0xFFFF;             // 65535

    public static final int CMD_RELAY_START = 0x0300;        // 768

    public static final int CMD_RELAY_DATA = 0x0311;         // 785

    public static final int CMD_RELAY_END = 0x0322;          // 802
}
