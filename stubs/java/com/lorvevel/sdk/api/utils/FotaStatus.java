// Replacement of the vendor SDK's FOTA status (missing from the tree). The failures come first, in
// the order of libfota1568's LorvevelFotaErrorEnum, which the FOTA controls map here by ordinal.
package com.lorvevel.sdk.api.utils;

public enum FotaStatus {
    USER_CANCELLED,
    BATTERY_LOW,
    EXCEPTION,
    FOTA_START_FAIL,
    ABNORMALLY_DISCONNECTED,
    CMD_RETRY_FAIL,
    RESPONSE_TIMEOUT,
    COMMIT_FAIL,
    DEVICE_CANCELLED,
    DEVICE_CANCELLED_FOTA_FAIL,
    DEVICE_CANCELLED_FOTA_TIMEOUT,
    DEVICE_CANCELLED_PARTNER_LOSS,
    DEVICE_CANCELLED_FOTA_NOT_ALLOWED,
    DEVICE_CANCELLED_UNKNOWN_REASON,
    FOTA_BIN_FILE_SIZE_TOO_LARGE,
    INTERRUPTED,
    PING_FAIL,
    RHO_FAIL,
    UNEXPECTED_RHO,

    STATUS_UNKNOWN,
    STATUS_STARTED,
    STATUS_REBOOT,
    STATUS_AUTO_REBOOT,
    STATUS_READY_TO_UPDATE_FILESYSTEM,
    STATUS_SUCCEED;

    /** The status at this position, e.g. the one that stands for a FOTA error of that ordinal. */
    public static FotaStatus getEnum(int ordinal) {
        FotaStatus[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : STATUS_UNKNOWN;
    }
}
