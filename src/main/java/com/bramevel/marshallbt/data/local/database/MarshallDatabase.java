/*
 * Declares a Room database at schema version 3 holding recent devices and their linked addresses,
 * with a 2→3 migration registered. The abstract getters hand out the two DAOs, which a concrete
 * subclass such as MarshallDatabase_Impl supplies.
 */
package com.bramevel.marshallbt.data.local.database;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.bramevel.marshallbt.data.local.database.dao.RecentDeviceAddressDao;
import com.bramevel.marshallbt.data.local.database.dao.RecentDeviceDao;
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;

import app.device.address.RecentDeviceAddress;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Database(entities = {RecentDevice.class, RecentDeviceAddress.class}, version = 3,
        autoMigrations = {@AutoMigration(from = 2, to = 3)})
public abstract class MarshallDatabase extends RoomDatabase {
    public static final int stability = 0;

    @NotNull
    public abstract RecentDeviceDao getRecentDeviceDao();

    @NotNull
    public abstract RecentDeviceAddressDao getRecentDeviceAddressDao();
}
