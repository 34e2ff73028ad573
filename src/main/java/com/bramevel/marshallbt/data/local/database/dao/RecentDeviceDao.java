/*
 * Declares the operations on the recent devices table: a replacing insert, deletes by entity or by
 * address, lookups by address or by latest activity, and a list ordered newest first. Deletes and
 * lookups return RxJava types and the list is LiveData, so that work runs when subscribed or
 * observed.
 */
package com.bramevel.marshallbt.data.local.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface RecentDeviceDao {
    /**
     * Insert data into recent table.
     *
     * @param obj entity to be inserted
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull RecentDevice obj);

    /**
     * Delete data from recent table.
     *
     * @param recentDevice entity to be deleted
     * @return Completable
     */
    @NotNull
    @Delete
    Completable delete(@NotNull RecentDevice recentDevice);

    /**
     * address is the primary key, so at most one row matches.
     */
    @NotNull
    @Query("SELECT * FROM recent WHERE address=:deviceId")
    Single<RecentDevice> findByAddress(@NotNull String deviceId);

    /**
     * The row with the highest lastActivity wins. With an empty table there is no row for the
     * Single to emit.
     */
    @NotNull
    @Query("SELECT * FROM recent ORDER BY lastActivity DESC LIMIT 1")
    Single<RecentDevice> getMostRecentDevice();

    /**
     * Re-queried whenever the invalidation tracker reports a change to the recent table.
     */
    @NotNull
    @Query("SELECT * FROM recent ORDER BY lastActivity DESC")
    LiveData<List<RecentDevice>> getAllDevices();

    /**
     * Also removes the device's recent_device_address row through the cascading foreign key.
     */
    @NotNull
    @Query("DELETE FROM recent WHERE address=:deviceId")
    Completable deleteByAddress(@NotNull String deviceId);
}
