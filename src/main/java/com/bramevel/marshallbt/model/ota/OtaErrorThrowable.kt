/*
 * Wraps OTA errors from the SDK in a Throwable for the app. fromOtaError maps the SDK's error kind
 * onto a local ErrorType, and each ErrorType carries a default message and a broader
 * GeneralErrorType for grouping. The throwable's message is the SDK's info text when it has one,
 * otherwise the type's default message.
 */
package com.bramevel.marshallbt.model.ota

import com.bramevel.bleprotocol.ota.OtaError

/**
 * It represents throwable thrown to the App from SDK when ota error occurs.
 *
 * @param errorType specific call to recognize.
 * @param message text about error.
 */
class OtaErrorThrowable(
        val errorType: ErrorType,
        message: String? = null
) : Throwable(message) {

    enum class ErrorType(val message: String, val generalErrorType: GeneralErrorType) {
        //download error
        FIRMWARE_DOWNLOAD_ERROR("OTA error: firmware download failed", GeneralErrorType.DOWNLOAD_ERROR),
        NULL_SERVER_RESPONSE("OTA error: null server response", GeneralErrorType.DOWNLOAD_ERROR),
        NULL_WEB_DATA("OTA error: null web data", GeneralErrorType.DOWNLOAD_ERROR),
        UNDEFINED_DOWNLOAD("OTA error: not defined download", GeneralErrorType.DOWNLOAD_ERROR),

        //flashing error
        SDK_FLASHING_ERROR("OTA error: sdk returned error status", GeneralErrorType.FLASHING_ERROR),
        UNDEFINED_FLASHING("OTA error: not defined flashing", GeneralErrorType.FLASHING_ERROR),

        //undefined
        UNDEFINED("OTA error: not defined", GeneralErrorType.UNDEFINED)
    }

    enum class GeneralErrorType {
        DOWNLOAD_ERROR, FLASHING_ERROR, DISCONNECTED, UNDEFINED
    }

    companion object {
        fun fromOtaError(e: OtaError?): OtaErrorThrowable {
            // A null e also reaches else, so fromOtaError(null) yields UNDEFINED with the message
            // "OTA error: not defined", while UPDATE_TIMEOUT is grouped under UNDEFINED_FLASHING.
            val errorType: ErrorType = when (e?.errorType) {
                OtaError.ErrorType.NULL_SERVER_RESPONSE -> ErrorType.NULL_SERVER_RESPONSE
                OtaError.ErrorType.NULL_WEB_DATA -> ErrorType.NULL_WEB_DATA
                OtaError.ErrorType.UNDEFINED_DOWNLOAD -> ErrorType.UNDEFINED_DOWNLOAD
                OtaError.ErrorType.SDK_FLASHING_ERROR -> ErrorType.SDK_FLASHING_ERROR
                OtaError.ErrorType.UPDATE_TIMEOUT -> ErrorType.UNDEFINED_FLASHING
                else -> ErrorType.UNDEFINED
            }

            return OtaErrorThrowable(
                    errorType,
                    if (e?.info.isNullOrEmpty()) errorType.message else e?.info ?: errorType.message)
        }
    }
}
