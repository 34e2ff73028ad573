/*
 * Carries three boolean UI flags and a sort order for one preservation option, read by Gson and
 * passed as a Parcelable.
 */
package com.bramevel.marshallbt.utils.batterypreservation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * order has no SerializedName, so Gson matches it to the JSON key "order".
 */
@Parcelize
data class BatteryPreservationUiState(
    val order: Int,
    @SerializedName("item1")
    val item1: Boolean,
    @SerializedName("item2")
    val item2: Boolean,
    @SerializedName("item3")
    val item3: Boolean
) : Parcelable
