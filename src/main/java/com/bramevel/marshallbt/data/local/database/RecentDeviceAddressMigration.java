/*
 * Moves a version 2 database to version 3 by creating the table that links a recent device to a
 * second address, with rows removed along with their device through a cascading foreign key.
 */
package com.bramevel.marshallbt.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema migration from version 2 to 3: adds the recent_device_address table.
 */
class RecentDeviceAddressMigration extends Migration {
    public RecentDeviceAddressMigration() {
        super(2, 3);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // Must stay identical to the statement in createAllTables, or schema validation after
        // migrating reports a mismatch. IF NOT EXISTS makes a rerun harmless.
        database.execSQL("CREATE TABLE IF NOT EXISTS `recent_device_address` (`btcAddress` TEXT NOT NULL, `bleAddress` TEXT NOT NULL, PRIMARY KEY(`btcAddress`), FOREIGN KEY(`btcAddress`) REFERENCES `recent`(`address`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }
}
