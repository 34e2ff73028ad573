/*
 * Describes one battery preservation option read by Gson: a sort order, nullable charge and
 * temperature values, and the UI state nested under "ui_state".
 */
package com.bramevel.marshallbt.utils.batterypreservation

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each nullable Int field is parsed through IntegerDeserializer instead of Gson's default
 * handling, while order, lacking SerializedName, is read from the JSON key "order".
 */
@Parcelize
data class PreservationType(
    val order: Int,
    @SerializedName("charge_level_limit")
    @JsonAdapter(IntegerDeserializer::class)
    val chargeLevelLimit: Int?,
    @SerializedName("charge_rate")
    @JsonAdapter(IntegerDeserializer::class)
    val chargeRate: Int?,
    @SerializedName("charge_condition")
    @JsonAdapter(IntegerDeserializer::class)
    val chargeCondition: Int?,
    @SerializedName("low_temp_limit")
    @JsonAdapter(IntegerDeserializer::class)
    val lowTempLimit: Int?,
    @SerializedName("high_temp_limit")
    @JsonAdapter(IntegerDeserializer::class)
    val highTempLimit: Int?,
    @SerializedName("smart_charging")
    @JsonAdapter(IntegerDeserializer::class)
    val smartCharging: Int?,
    @SerializedName("ui_state")
    val uiState: BatteryPreservationUiState
) : Parcelable
