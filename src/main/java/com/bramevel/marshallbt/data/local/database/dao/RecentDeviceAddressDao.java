package com.bramevel.marshallbt.data.local.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import app.device.address.RecentDeviceAddress;

import org.jetbrains.annotations.NotNull;

@Dao
public interface RecentDeviceAddressDao {
    /**
     * Insert data into recent_device_address table.
     *
     * @param obj entity to be inserted
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull RecentDeviceAddress obj);
}
