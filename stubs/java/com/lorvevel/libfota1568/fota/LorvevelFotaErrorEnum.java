// Replacement of the vendor SDK's FOTA error codes (missing from the tree). The order matches the
// head of sdk.api.utils.FotaStatus, which the FOTA controls map these to by ordinal.
package com.lorvevel.libfota1568.fota;

public enum LorvevelFotaErrorEnum {
    USER_CANCELED,
    BATTERY_LEVEL_LOW,
    EXCEPTION,
    FOTA_START_FAIL,
    ABNORMALLY_DISCONNECTED,
    CMD_RETRY_FAIL,
    RESPONSE_TIMEOUT,
    COMMIT_FAIL,
    DEVICE_CANCELLED,
    Device_Cancelled_FOTA_FAIL,
    Device_Cancelled_FOTA_TIMEOUT,
    Device_Cancelled_PartnerLoss,
    Device_Cancelled_FOTA_NOT_ALLOWED,
    FotaCanceled_ByDevice_UnKnownReason,
    FOTA_BIN_FILE_SIZE_TOO_LARGE,
    INTERRUPTED,
    PING_FAIL,
    RHO_FAIL,
    UNEXPECTED_RHO
}
