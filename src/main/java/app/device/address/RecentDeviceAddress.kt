/*
 * Stores one Room row per device, pairing btcAddress with bleAddress.
 */
package app.device.address

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice

/**
 * Because btcAddress is also the primary key, each RecentDevice address maps to at most one
 * bleAddress, and CASCADE deletes that row along with its parent.
 */
@Entity(
    tableName = "recent_device_address",
    foreignKeys = [
        ForeignKey(
            entity = RecentDevice::class,
            parentColumns = ["address"],
            childColumns = ["btcAddress"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class RecentDeviceAddress(
    @PrimaryKey
    val btcAddress: String,
    val bleAddress: String,
)
