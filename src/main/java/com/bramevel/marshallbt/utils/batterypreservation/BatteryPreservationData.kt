/*
 * Holds battery preservation settings for one device type, read from JSON by Gson and passed
 * between Android components as a Parcelable, mapping each BatteryPreservationType to its
 * PreservationType.
 */
package com.bramevel.marshallbt.utils.batterypreservation

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties, so the map's keys and
 * values must be parcelable types.
 */
@Parcelize
data class BatteryPreservationData(
    @SerializedName("device_type")
    val device_type: String,
    @SerializedName("preservation_type")
    val preservationType: Map<BatteryPreservationType, PreservationType>
) : Parcelable
