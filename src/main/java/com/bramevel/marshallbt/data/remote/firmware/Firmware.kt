/*
 * Parcelable firmware file description with name, size and md5 strings and a nullable format.
 */
package com.bramevel.marshallbt.data.remote.firmware

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Firmware(
    val name: String,
    val format: String?,
    val size: String,
    val md5: String,
) : Parcelable
