/*
 * Gson request body holding only the email for an account-id lookup.
 */
package com.bramevel.marshallbt.data.remote.salesforce

import com.google.gson.annotations.SerializedName

data class RetrieveCommand(
    @SerializedName("email")
    val email: String,
)
