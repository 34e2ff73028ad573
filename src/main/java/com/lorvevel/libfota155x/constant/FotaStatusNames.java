/*
 * Converts a status code from FotaStatusCodes into its constant's name as text for logging. It is
 * a pure lookup with no state.
 */
package com.lorvevel.libfota155x.constant;

public class FotaStatusNames {
    public static String nameOf(int status) {
        // Case labels must be compile-time constants, which the static final ints of
        // FotaStatusCodes are. Two constants with the same value would make this switch fail to
        // compile.
        switch (status) {
            case FotaStatusCodes.FW_MOVE_WORKING_AREA_START:
                return "FW_MOVE_WORKING_AREA_START";
            case FotaStatusCodes.FW_MOVE_WORKING_AREA_COMPLETE:
                return "FW_MOVE_WORKING_AREA_COMPLETE";
            case FotaStatusCodes.FW_MOVE_WORKING_AREA_FAIL:
                return "FW_MOVE_WORKING_AREA_FAIL";
            case FotaStatusCodes.FW_STATE_ERASE_PACKAGE:
                return "FW_STATE_ERASE_PACKAGE";
            case FotaStatusCodes.FW_STATE_PACKAGE_NG:
                return "FW_STATE_PACKAGE_NG";
            case FotaStatusCodes.ERASE_START:
                return "ERASE_START";
            case FotaStatusCodes.ERASE_COMPLETE:
                return "ERASE_COMPLETE";
            case FotaStatusCodes.WRITE_START:
                return "WRITE_START";
            case FotaStatusCodes.INTEGRITY_CHECK_SUCCESS:
                return "INTEGRITY_CHECK_SUCCESS";
            case FotaStatusCodes.NV_KEY_UPDATE_START:
                return "NV_KEY_UPDATE_START";
            case FotaStatusCodes.RESULT_FOTA_NV_SUCCESS:
                return "RESULT_FOTA_NV_SUCCESS";
            case FotaStatusCodes.MCS_ERASE_START:
                return "MCS_ERASE_START";
            case FotaStatusCodes.MCS_ERASE_COMPLETE:
                return "MCS_ERASE_COMPLETE";
            case FotaStatusCodes.MCS_WRITE_START:
                return "MCS_WRITE_START";
            case FotaStatusCodes.MCS_INTEGRITY_CHECK_SUCCESS:
                return "MCS_INTEGRITY_CHECK_SUCCESS";
            case FotaStatusCodes.MCS_START_UPDATE_NV_KEY:
                return "MCS_START_UPDTAE_NV_KEY";
            case FotaStatusCodes.MCS_RESULT_FOTA_NV_SUCCESS:
                return "MCS_RESULT_FOTA_NV_SUCCESS";
            // UNKNOWN (0xFFFF) yields "UNKNOWN", which differs from the "Unknown State" returned
            // for values with no case.
            case FotaStatusCodes.UNKNOWN:
                return "UNKNOWN";
            // Reserved codes such as 0x0220 (544) or 0x0341 (833) have no case and land here, as
            // do negative and other unlisted integers.
            default:
                return "Unknown State";
        }
    }
}
