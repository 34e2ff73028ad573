/*
 * Tags optional data with a status set by the factory used: success and inProgress leave reason
 * null, while error sets FAIL and a reason.
 */
package com.bramevel.marshallbt.model.ota.adapter.gaia

/**
 * Status and reason are private, so callers can read only data; the other two appear only in
 * toString.
 */
class GaiaResult<Data, Reason> private constructor(
    private val statusGaia: GaiaResultStatus,
    val data: Data?,
    private val reason: Reason? = null
) {

    companion object {
        fun <Data, Reason> success(data: Data?): GaiaResult<Data, Reason> =
            GaiaResult(GaiaResultStatus.SUCCESS, data)

        fun <Data, Reason> error(data: Data?, reason: Reason?): GaiaResult<Data, Reason> =
            GaiaResult(GaiaResultStatus.FAIL, data, reason)

        fun <Data, Reason> inProgress(data: Data?): GaiaResult<Data, Reason> =
            GaiaResult(GaiaResultStatus.IN_PROGRESS, data)
    }

    override fun toString(): String {
        return "Result{ status=$statusGaia, reason=$reason, data=$data }"
    }
}
