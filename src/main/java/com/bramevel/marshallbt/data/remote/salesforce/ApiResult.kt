/*
 * Call outcome: Success holds data, while Error is typed Nothing so it fits any ApiResult.
 */
package com.bramevel.marshallbt.data.remote.salesforce

sealed class ApiResult<out R> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(val errorMessage: String?) : ApiResult<Nothing>()
}
