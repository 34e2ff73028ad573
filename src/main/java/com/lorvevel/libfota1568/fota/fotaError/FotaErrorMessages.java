/*
 * Maps each value of the FOTA error enum to a short text label, using one switch case per listed
 * value and a generic label for everything else.
 */
package com.lorvevel.libfota1568.fota.fotaError;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;

public class FotaErrorMessages {
    /**
     * Several labels differ from the constant name: Device_Cancelled_PartnerLoss gives
     * "FotaCanceled_ByDevice_PartnerLoss", ABNORMALLY_DISCONNECTED gives "DISCONNECTED" and
     * USER_CANCELED gives "FOTA_CANCELED_BY_USER". A null argument throws NullPointerException at
     * the switch.
     */
    public static String getErrorMessage(LorvevelFotaErrorEnum error) {
        switch (error) {
            case Device_Cancelled_FOTA_FAIL:
                return "FOTA_FAIL";
            case Device_Cancelled_FOTA_NOT_ALLOWED:
                return "FOTA_NOT_ALLOWED";
            case Device_Cancelled_FOTA_TIMEOUT:
                return "FOTA_TIMEOUT";
            case FotaCanceled_ByDevice_UnKnownReason:
                return "FotaCanceled_ByDevice_UnKnownReason";
            case Device_Cancelled_PartnerLoss:
                return "FotaCanceled_ByDevice_PartnerLoss";
            case UNEXPECTED_RHO:
                return "Unexpected RHO";
            case PING_FAIL:
                return "PING_FAIL";
            case RHO_FAIL:
                return "RHO_FAIL";
            case COMMIT_FAIL:
                return "COMMIT_FAIL";
            case DEVICE_CANCELLED:
                return "FOTA_CANCEL";
            case RESPONSE_TIMEOUT:
                return "CMD_RESP_TIMEOUT";
            case CMD_RETRY_FAIL:
                return "CMD_RETRY_FAIL";
            case FOTA_START_FAIL:
                return "FOTA_START_FAIL";
            case ABNORMALLY_DISCONNECTED:
                return "DISCONNECTED";
            case BATTERY_LEVEL_LOW:
                return "BATTERY_LEVEL_LOW";
            case INTERRUPTED:
                return "INTERRUPTED";
            case FOTA_BIN_FILE_SIZE_TOO_LARGE:
                return "FOTA_BIN_FILE_SIZE_TOO_LARGE";
            case USER_CANCELED:
                return "FOTA_CANCELED_BY_USER";
            // Any constant without its own case ends up here, so a constant added to the enum
            // without a matching case reads as "Unknown Error".
            default:
                return "Unknown Error";
        }
    }
}
