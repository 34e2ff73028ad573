/*
 * Writes RecentDeviceAddress rows. The insertion adapter prepares the INSERT OR REPLACE statement
 * and binds the entity's two components, and insert wraps each call in its own transaction on the
 * shared database.
 */
package com.bramevel.marshallbt.data.local.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.device.address.RecentDeviceAddress;

import java.util.Collections;
import java.util.List;

public final class RecentDeviceAddressDao_Impl implements RecentDeviceAddressDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<RecentDeviceAddress> insertionAdapter;

  public RecentDeviceAddressDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<RecentDeviceAddress>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE swaps out an existing row with the same btcAddress instead of failing on the
        // primary key.
        return "INSERT OR REPLACE INTO `recent_device_address` (`btcAddress`,`bleAddress`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final RecentDeviceAddress entity) {
        // component1 fills btcAddress and component2 fills bleAddress. A null is bound as NULL,
        // which the NOT NULL columns then reject.
        if (entity.component1() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.component1());
        }
        if (entity.component2() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.component2());
        }
      }
    };
  }

  @Override
  public void insert(final RecentDeviceAddress obj) {
    // Throws if called inside a suspending transaction. The row is committed only when the
    // adapter's insert returns without error.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
