/*
 * Maps FotaMessageCodes values to readable text, returning each handled constant's own name as a
 * string.
 */
package app.fota.codes;

/*
 * Descriptions of FotaMessageCodes
 */

public class FotaStateNames {

    /**
     * A switch works here because the constants are compile-time ints, so each case compares
     * against a literal value. The numbered codes such as FW_UPDATE_STATE_544, FW_UPDATE_STATE_577
     * and MCS_STATE_800 have no case and fall through to the default.
     */
    public static String describe(int code) {
        switch (code) {
            case FotaMessageCodes.FW_MOVE_WORKING_AREA_START: return "FW_MOVE_WORKING_AREA_START";
            case FotaMessageCodes.FW_MOVE_WORKING_AREA_COMPLETE: return "FW_MOVE_WORKING_AREA_COMPLETE";
            case FotaMessageCodes.FW_MOVE_WORKING_AREA_FAIL: return "FW_MOVE_WORKING_AREA_FAIL";
            case FotaMessageCodes.FW_STATE_ERASE_PACKAGE: return "FW_STATE_ERASE_PACKAGE";
            case FotaMessageCodes.FW_STATE_PACKAGE_NG: return "FW_STATE_PACKAGE_NG";
            case FotaMessageCodes.ERASE_START: return "ERASE_START";
            case FotaMessageCodes.ERASE_COMPLETE: return "ERASE_COMPLETE";
            case FotaMessageCodes.WRITE_START: return "WRITE_START";
            case FotaMessageCodes.INTEGRITY_CHECK_SUCCESS: return "INTEGRITY_CHECK_SUCCESS";
            case FotaMessageCodes.NV_KEY_UPDATE_START: return "NV_KEY_UPDATE_START";
            case FotaMessageCodes.RESULT_FOTA_NV_SUCCESS: return "RESULT_FOTA_NV_SUCCESS";
            // 0xFFFF yields "UNKNOWN", which differs from the "Unknown State" text returned for
            // values with no case.
            case FotaMessageCodes.UNKNOWN: return "UNKNOWN";

            case FotaMessageCodes.MCS_ERASE_START: return "MCS_ERASE_START";
            case FotaMessageCodes.MCS_ERASE_COMPLETE: return "MCS_ERASE_COMPLETE";
            case FotaMessageCodes.MCS_WRITE_START: return "MCS_WRITE_START";
            case FotaMessageCodes.MCS_INTEGRITY_CHECK_SUCCESS: return "MCS_INTEGRITY_CHECK_SUCCESS";
            case FotaMessageCodes.MCS_START_UPDTAE_NV_KEY: return "MCS_START_UPDTAE_NV_KEY";
            case FotaMessageCodes.MCS_RESULT_FOTA_NV_SUCCESS: return "MCS_RESULT_FOTA_NV_SUCCESS";
            // Any int without a case returns "Unknown State" instead of throwing, including
            // negative and out-of-range values.
            default: return "Unknown State";
        }
    }
}
