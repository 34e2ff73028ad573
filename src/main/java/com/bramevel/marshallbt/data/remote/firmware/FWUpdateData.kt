/*
 * Parcelable firmware update holding a version string, a critical flag and the Firmware file
 * details.
 */
package com.bramevel.marshallbt.data.remote.firmware

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FWUpdateData(
    val version: String,
    val isCritical: Boolean,
    val firmware: Firmware,
) : Parcelable
