/*
 * Integer codes for progress states of a firmware update, grouped by hexadecimal range. 0x01xx
 * covers moving firmware into the working area. 0x02xx covers the main erase, write, NV-key and
 * result steps, and 0x03xx covers the same steps for MCS. FotaStatusNames turns these codes back
 * into readable names.
 */
package com.lorvevel.libfota155x.constant;

public class FotaStatusCodes {

    /**
     * These two reserved codes sit just after MCS_RESULT_FOTA_NV_SUCCESS (0x0340), the same way
     * 577 and 578 follow RESULT_FOTA_NV_SUCCESS (0x0240).
     */
    public static final int RESERVED_STATE_833 = 0x0341; // 833
    public static final int RESERVED_STATE_834 = 0x0342; // 834

    // FW Move Work Area States
    public static final int FW_MOVE_WORKING_AREA_START = 0x0100; //256
    public static final int FW_MOVE_WORKING_AREA_COMPLETE = 0x0101; //257
    public static final int FW_MOVE_WORKING_AREA_FAIL = 0x0102; //258
    public static final int FW_STATE_ERASE_PACKAGE = 0x0103;  //259
    public static final int FW_STATE_PACKAGE_NG = 0x0104;  //260

    // Erase States
    public static final int ERASE_START = 0x0200; //512
    public static final int ERASE_COMPLETE = 0x0201; //513

    // Write States
    public static final int WRITE_START = 0x0210; //528
    public static final int INTEGRITY_CHECK_SUCCESS = 0x0211; //529

    // Reserved States
    public static final int RESERVED_STATE_544 = 0x0220; //544
    public static final int RESERVED_STATE_545 = 0x0221; //545
    public static final int RESERVED_STATE_546 = 0x0222; //546

    // NV KEY Updates
    public static final int NV_KEY_UPDATE_START = 0x0230; //560

    // Fota Results
    public static final int RESULT_FOTA_NV_SUCCESS = 0x0240; //576
    public static final int RESERVED_STATE_577 = 0x0241;// 577
    public static final int RESERVED_STATE_578 = 0x0242;// 578

    // Unknown state
    public static final int UNKNOWN = 0xFFFF;

    // MCS specific
    // MCS Erase States
    public static final int MCS_ERASE_START = 0x0300; //768
    public static final int MCS_ERASE_COMPLETE = 0x0301; //769

    // MCS Write States
    public static final int MCS_WRITE_START = 0x0310; //784
    public static final int MCS_INTEGRITY_CHECK_SUCCESS = 0x0311; //785

    // Reserved States
    public static final int RESERVED_STATE_800 = 0x0320; //800
    public static final int RESERVED_STATE_801 = 0x0321; //801
    public static final int RESERVED_STATE_802 = 0x0322; //802

    // NV KEY Updates
    public static final int MCS_START_UPDATE_NV_KEY = 0x0330; //816

    // MCS Update Success
    public static final int MCS_RESULT_FOTA_NV_SUCCESS = 0x0340; //832
}
