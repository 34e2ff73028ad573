/*
 * Room row in the `recent` table that describes a device, and is Parcelable so it can be passed
 * between Android components.
 */
package com.bramevel.marshallbt.data.local.database.entity

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "recent")
data class RecentDevice(
    @PrimaryKey val address: String,
    val name: String,
    val type: DeviceSubType,
    val deviceColor: DeviceInfo.DeviceColor,
    val lastActivity: Long,
) : Parcelable
