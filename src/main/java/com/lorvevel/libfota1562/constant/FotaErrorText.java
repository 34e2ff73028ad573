/*
 * Turns each FotaErrorEnum value into a fixed English message for logs or display, using one
 * static method with a switch and no state.
 */
package com.lorvevel.libfota1562.constant;

public class FotaErrorText {

    /**
     * A null argument makes the enum switch throw NullPointerException rather than reach default.
     * Any enum constant without its own case, including ones added later, yields "Unknown Error".
     */
    public static String getErrorMessage(FotaErrorEnum fotaErrorEnum) {
        // The empty starting value is never returned, because every branch, default included,
        // assigns a message.
        String errorText = "";

        switch (fotaErrorEnum) {
            case SUCCESS:
                errorText = "Success";
                break;
            case EXCEPTION:
                errorText = "Exception";
                break;
            // INTERRUPTED is reported with a message that FOTA stopped because every partition
            // already matches, not with a generic interruption text.
            case INTERRUPTED:
                errorText = "All partitions are the same, interrupt FOTA";
                break;
            case ERROR_STATUS:
                errorText = "Status of response is error";
                break;
            case RESPONSE_TIMEOUT:
                errorText = "Response timeout";
                break;
            case BATTERY_LOW:
                errorText = "Battery is Low";
                break;
            case WRONG_PARTITION_ADDR:
                errorText = "Wrong Partition Address";
                break;
            case FOTA_BIN_FILE_NOT_FOUND:
                errorText = "FOTA bin file not found";
                break;
            case USER_CANCELLED:
                errorText = "User cancel FOTA";
                break;
            case DEVICE_CANCELLED:
                errorText = "Device cancel FOTA";
                break;
            case ABNORMALLY_DISCONNECTED:
                errorText = "Abnormally disconnected";
                break;
            case DEVICE_CANCELLED_PARTNER_LOSS:
                errorText = "Device cancel FOTA because partner loss";
                break;
            case DEVICE_CANCELLED_FOTA_FAIL:
                errorText = "Device cancel FOTA because FOTA is fail";
                break;
            case DEVICE_CANCELLED_FOTA_TIMEOUT:
                errorText = "Device cancel FOTA because FOTA is timeout";
                break;
            case CONNECTION_ERROR:
                errorText = "Failed to connect device";
                break;
            // A SHA-256 mismatch gets its own message, apart from the general ERROR_STATUS text.
            case ERROR_SHA256:
                errorText = "SHA256 values are different";
                break;
            case PARTNER_NOT_FOUND:
                errorText = "Partner not found";
                break;
            case FILESYSTEM_SIZE_FAIL:
                errorText = "Filesystem size are larger than partition";
                break;
            default:
                errorText = "Unknown Error";
                break;
        }
        return errorText;
    }
}
