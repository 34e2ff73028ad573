/*
 * Turns numeric error codes into readable text kept in a single description field. Each setter
 * writes a fallback, replaces it with the name of the enum constant whose ordinal equals the code
 * when the code is in range, then maps that name to a message through a switch. Callers read the
 * result with getDescription, and each call overwrites the previous text.
 */
package com.tellefen.tymappplatform.utils;

/**
 * 错误码工具类
 * 用于根据错误码得到对应的错误描述
 */

public class TAErrorDescription {

    public enum TANormalErrorCommentType {
        VERSION_NUMBER_NULL,     // 版本号为空
        VERSION_NUMBER_FORMAT_ERROR, // 版本号格式错误
    }

    public enum TAOtaErrorCommentType {
        OTA_OK,
        OTA_INTERNAL_ERR,
        OTA_NULL_PTR,
        OTA_WAIT_BEGIN_DATA_TRANS_TIMEOUT,
        OTA_FILE_VERIFY_FAILED,
        OTA_WRITE_EXTERNAL_FLASH_FAILED,
        OTA_WAIT_RUN_FLASH_DFU_TIMEOUT,
        OTA_DATA_TRANS_LEN_EXCEED_MAX,
        OTA_RESUME_EXTERNAL_FLASH_FAILED,
        OTA_EXTERNAL_FLASH_NOT_FORMATTED

    }

    /**
     * Empty until one of the setters runs.
     */
    private String description = "";



    public String getDescription() {
        return description;
    }

    /**
     * 根据错误码设置对应的错误描述
     *
     * @param errorCode 错误码
     */
    public void setNormalErrorDescription(int errorCode) {
        description = "Unknown Mistake";

        // Codes at or above the constant count keep the fallback: 1 gives the format message while
        // 5 stays "Unknown Mistake"; a negative code passes this test and throws
        // ArrayIndexOutOfBoundsException on the lookup.
        if (TANormalErrorCommentType.values().length > errorCode){
            description = TANormalErrorCommentType.values()[errorCode].name();
        }
        switch (description){
            case "VERSION_NUMBER_NULL":
                description = "Version number can't be null";
                break;
            case "VERSION_NUMBER_FORMAT_ERROR":
                description = "Please check your version number format and continue";
                break;

        }
    }

    public void setOtaErrorDescription(int errorCode) {
        // The cast keeps only the low 8 bits of errorCode for the hex text in the fallback.
        description = "Unknown OTA Mistake 0x" + ProtocolCodec.toHex(new byte[]{(byte) errorCode});

        // The code is the constant's ordinal, so declaration order defines the mapping: 3 gives
        // the begin-data timeout message, and 10 or more keeps the fallback.
        if (TAOtaErrorCommentType.values().length > errorCode){
            description = TAOtaErrorCommentType.values()[errorCode].name();
        }
        switch (description){
            case "OTA_OK":
                description = "Success";
                break;
            case "OTA_INTERNAL_ERR":
                description = "Internal error";
                break;
            // Gives the same text as OTA_INTERNAL_ERR.
            case "OTA_NULL_PTR":
                description = "Internal error";
                break;
            case "OTA_WAIT_BEGIN_DATA_TRANS_TIMEOUT":
                description = "After sending OTA start command, app should start to send data packet within 5 seconds, otherwise, it is notified this error";
                break;
            case "OTA_FILE_VERIFY_FAILED":
                description = "File verification step failed";
                break;
            case "OTA_WRITE_EXTERNAL_FLASH_FAILED":
                description = "Write external flash fail";
                break;
            case "OTA_WAIT_RUN_FLASH_DFU_TIMEOUT":
                description = "After sending DFU kick off command, DUT should enter DFU mode within 10 seconds. If not, then something wrong happens.";
                break;
            case "OTA_DATA_TRANS_LEN_EXCEED_MAX":
                description = "Received data length is larger than the length of DFU file";
                break;
            case "OTA_RESUME_EXTERNAL_FLASH_FAILED":
                description = "Resume external flash failed after power on";
                break;
            case "OTA_EXTERNAL_FLASH_NOT_FORMATTED":
                description = "External flash is not formatted; OTA not supported by device";
                break;
        }
    }
}
