/*
 * Gson-mapped response body whose only field is the returned id.
 */
package com.bramevel.marshallbt.data.remote.salesforce

import com.google.gson.annotations.SerializedName

data class ApiResponse(
    @SerializedName("id")
    val id: String,
)
