/*
 * Integer codes for firmware-update states, grouped by high byte: 0x01xx for working-area and
 * package steps, 0x02xx for erase, write and NV-key steps, and 0x03xx for the MCS-prefixed codes.
 * FotaStateNames.describe turns these values back into their names.
 */
package app.fota.codes;

/**
 * FOTA state codes.
 */
public class FotaMessageCodes {
    public static final int FW_MOVE_WORKING_AREA_START = 0x0100;
    public static final int FW_MOVE_WORKING_AREA_COMPLETE = 0x0101;
    public static final int FW_MOVE_WORKING_AREA_FAIL = 0x0102;
    public static final int FW_STATE_ERASE_PACKAGE = 0x0103;
    public static final int FW_STATE_PACKAGE_NG = 0x0104;

    public static final int ERASE_START = 0x0200;
    public static final int ERASE_COMPLETE = 0x0201;

    public static final int WRITE_START = 0x0210;
    public static final int INTEGRITY_CHECK_SUCCESS = 0x0211;
    /**
     * The number in each of these names is the decimal form of its value, so 0x0220 is 544, 0x0221
     * is 545 and 0x0222 is 546; the same holds for 577, 578, 800 to 802, 833 and 834.
     */
    public static final int FW_UPDATE_STATE_544 = 0x0220;
    public static final int FW_UPDATE_STATE_545 = 0x0221;
    public static final int FW_UPDATE_STATE_546 = 0x0222;

    public static final int NV_KEY_UPDATE_START = 0x0230;
    public static final int RESULT_FOTA_NV_SUCCESS = 0x0240;
    public static final int FW_UPDATE_STATE_577 = 0x0241;
    public static final int FW_UPDATE_STATE_578 = 0x0242;

    /**
     * 0xFFFF sits outside every group, and describe returns "UNKNOWN" for it.
     */
    public static final int UNKNOWN = 0xFFFF;

    /**
     * The MCS group repeats the 0x02xx layout one high byte up, so 0x0300 pairs with 0x0200,
     * 0x0310 with 0x0210, and 0x0341 with 0x0241.
     */
    public static final int MCS_ERASE_START = 0x0300;
    public static final int MCS_ERASE_COMPLETE = 0x0301;
    public static final int MCS_WRITE_START = 0x0310;
    public static final int MCS_INTEGRITY_CHECK_SUCCESS = 0x0311;

    public static final int MCS_STATE_800 = 0x0320;
    public static final int MCS_STATE_801 = 0x0321;
    public static final int MCS_STATE_802 = 0x0322;

    public static final int MCS_START_UPDTAE_NV_KEY = 0x0330;
    public static final int MCS_RESULT_FOTA_NV_SUCCESS = 0x0340;

    public static final int MCS_STATE_833 = 0x0341;
    public static final int MCS_STATE_834 = 0x0342;
}
