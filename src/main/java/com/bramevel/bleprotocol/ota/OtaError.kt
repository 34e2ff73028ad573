/*
 * A Throwable tagged with an ErrorType and detail text in info, which Java callers may omit
 * through @JvmOverloads.
 */
package com.bramevel.bleprotocol.ota

class OtaError @JvmOverloads constructor(val errorType: ErrorType, val info: String = "") : Throwable() {
    enum class ErrorType { NULL_SERVER_RESPONSE, NULL_WEB_DATA, UNDEFINED_DOWNLOAD, SDK_FLASHING_ERROR, UPDATE_TIMEOUT, UNDEFINED }
}
