/*
 * Gson request body for registration: an email plus an optional country code that defaults to
 * null.
 */
package com.bramevel.marshallbt.data.remote.salesforce

import com.google.gson.annotations.SerializedName

data class RegisterCommand(
    @SerializedName("email")
    val email: String,
    @SerializedName("countryCode")
    val countryCode: String? = null,
)
