// Replacement of the vendor SDK's AB155x FOTA error kinds (missing from the tree). The controls
// report an error as the SDK FotaStatus of the same position, so the first nineteen stand where
// FotaStatus has the failure of that meaning; the engine reports only those.
package com.lorvevel.libfota155x.constant;

public enum FotaErrorEnum {
    USER_CANCELLED,
    BATTERY_LOW,
    EXCEPTION,
    FOTA_BIN_FILE_NOT_FOUND,
    ABNORMALLY_DISCONNECTED,
    ERROR_STATUS,
    RESPONSE_TIMEOUT,
    COMMIT_FAIL,
    DEVICE_CANCELLED,
    DEVICE_CANCELLED_FOTA_FAIL,
    DEVICE_CANCELLED_FOTA_TIMEOUT,
    DEVICE_CANCELLED_PARTNER_LOSS,
    DEVICE_CANCELLED_FOTA_NOT_ALLOWED,
    DEVICE_CANCELLED_FOTA_UNKNOWN_REASON,
    FOTA_BIN_FILE_SIZE_TOO_LARGE,
    INTERRUPTED,
    PING_FAIL,
    RHO_FAIL,
    DEVICE_CANCELLED_FOTA_UNEXPECTED_RHO_DONE,
    SUCCESS,
    WRONG_PARTITION_ADDR,
    DEVICE_CANCELLED_FOTA_UNEXPECTED_RHO_ONGOING,
    DEVICE_CANCELLED_FOTA_SP_LOST,
    DEVICE_CANCELLED_FOTA_BT_OFF,
    DEVICE_CANCELLED_FOTA_AGENT_LOST,
    CONNECTION_ERROR
}
