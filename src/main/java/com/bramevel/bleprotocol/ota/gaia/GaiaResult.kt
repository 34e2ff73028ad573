/*
 * Holds an outcome status (success, in progress or fail) with optional data and a reason that only
 * fail sets. Only the data has a getter; status and reason appear only in toString.
 */
package com.bramevel.bleprotocol.ota.gaia

class GaiaResult<Data, Reason> private constructor(
    private val status: GaiaResultStatus,
    private val data: Data?,
    private val reason: Reason?
) {
    companion object GaiaResultFactory {
        fun <Data, Reason> success(data: Data?): GaiaResult<Data, Reason> {
            return GaiaResult(GaiaResultStatus.SUCCESS, data, null)
        }

        fun <Data, Reason> inProgress(data: Data?): GaiaResult<Data, Reason> {
            return GaiaResult(GaiaResultStatus.IN_PROGRESS, data, null)
        }

        /**
         * Data and reason may both be null, so a failure can be built with neither a device nor a
         * cause.
         */
        fun <Data, Reason> fail(data: Data?, reason: Reason?): GaiaResult<Data, Reason> {
            return GaiaResult(GaiaResultStatus.FAIL, data, reason)
        }
    }

    fun getData(): Data? = data

    override fun toString(): String {
        return "Result{ status=$status, reason=$reason, data=$data }"
    }
}
