/*
 * Gson request body holding only the email to unregister.
 */
package com.bramevel.marshallbt.data.remote.salesforce

import com.google.gson.annotations.SerializedName

data class UnregisterCommand(
    @SerializedName("email")
    val email: String,
)
