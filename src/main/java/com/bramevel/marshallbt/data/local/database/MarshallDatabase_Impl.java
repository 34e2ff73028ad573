/*
 * Concrete Room database that builds the SQLite open helper, creates and checks the two tables,
 * and hands out lazily built DAOs. Room calls createOpenHelper with its configuration. The
 * RoomOpenHelper delegate then creates tables in a new file, runs migrations, checks the live
 * schema against the expected columns and foreign keys, and turns foreign keys on at each open.
 * Both DAOs share this instance as their database. The CREATE statements, the schema check,
 * clearAllTables and the invalidation tracker all name the same two tables, "recent" and
 * "recent_device_address", and must be kept in step.
 */
package com.bramevel.marshallbt.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bramevel.marshallbt.data.local.database.dao.RecentDeviceAddressDao;
import com.bramevel.marshallbt.data.local.database.dao.RecentDeviceAddressDao_Impl;
import com.bramevel.marshallbt.data.local.database.dao.RecentDeviceDao;
import com.bramevel.marshallbt.data.local.database.dao.RecentDeviceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MarshallDatabase_Impl extends MarshallDatabase {
  /**
   * Cached DAO, volatile so that the unlocked first read in the getter sees an instance fully
   * published by another thread.
   */
  private volatile RecentDeviceDao recentDeviceDao;

  private volatile RecentDeviceAddressDao recentDeviceAddressDao;

  @Override
  public RecentDeviceAddressDao getRecentDeviceAddressDao() {
    // Double-checked locking reads the field without the lock first, then re-checks inside
    // synchronized(this), so only one DAO is built even when two threads both see null.
    if (this.recentDeviceAddressDao != null) {
      return this.recentDeviceAddressDao;
    } else {
      synchronized(this) {
        if(this.recentDeviceAddressDao == null) {
          this.recentDeviceAddressDao = new RecentDeviceAddressDao_Impl(this);
        }
        return this.recentDeviceAddressDao;
      }
    }
  }

  @Override
  public RecentDeviceDao getRecentDeviceDao() {
    // Uses the same lazy double-checked pattern and the same lock (this) as the address DAO
    // getter, so the first creation of either DAO is serialized.
    if (this.recentDeviceDao != null) {
      return this.recentDeviceDao;
    } else {
      synchronized(this) {
        if(this.recentDeviceDao == null) {
          this.recentDeviceDao = new RecentDeviceDaoImpl(this);
        }
        return this.recentDeviceDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, because Room's check throws otherwise.
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign keys lets the parent `recent` be emptied before its child table within
      // one transaction, because the constraint is checked only at commit, when both are empty.
      db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      db.execSQL("DELETE FROM `recent`");
      db.execSQL("DELETE FROM `recent_device_address`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure, and rolls back when setTransactionSuccessful was not reached.
      super.endTransaction();
      db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open. The full WAL checkpoint before it runs either way.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. The table names passed here are
    // the ones whose changes are tracked for observers such as LiveData queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent",
        "recent_device_address");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _config) {
    // Delegate version 3 must match the @Database version. The two strings passed after the
    // delegate are the schema's identity hash and legacy hash, which are compared with
    // room_master_table on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent` (`address` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `deviceColor` TEXT NOT NULL, `lastActivity` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // Each row's btcAddress must name an existing `recent`.address. Deleting that device
        // cascades to remove its address row, but only while foreign_keys is ON, which onOpen
        // sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_device_address` (`btcAddress` TEXT NOT NULL, `bleAddress` TEXT NOT NULL, PRIMARY KEY(`btcAddress`), FOREIGN KEY(`btcAddress`) REFERENCES `recent`(`address`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in a fixed row with id 42, so later opens can compare it
        // with the expected hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '61554109a5e38e2160d0f1cdcc0ed747')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `recent`");
        db.execSQL("DROP TABLE IF EXISTS `recent_device_address`");
        // Registered callbacks hear of a destructive migration only after both tables have been
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database is stored before the invalidation tracker is set up on it.
        mDatabase = db;
        // SQLite leaves foreign keys off for each connection by default, so without this the
        // cascade and reference check would not apply.
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Expected layout has five NOT NULL columns, with address at primary-key position 1 and
        // the rest at 0. TableInfo.read loads the actual layout, and any change in column type,
        // nullability or key without a matching migration fails here, with both layouts in the
        // message.
        final HashMap<String, TableInfo.Column> _columnsRecent = new HashMap<String, TableInfo.Column>(5);
        _columnsRecent.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("deviceColor", new TableInfo.Column("deviceColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecent.put("lastActivity", new TableInfo.Column("lastActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecent = new TableInfo("recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        final TableInfo _existingRecent = TableInfo.read(db, "recent");
        if (!_infoRecent.equals(_existingRecent)) {
          return new RoomOpenHelper.ValidationResult(false, "recent(com.bramevel.marshallbt.data.local.database.entity.RecentDevice).\n"
                  + " Expected:\n" + _infoRecent + "\n"
                  + " Found:\n" + _existingRecent);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentDeviceAddress = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentDeviceAddress.put("btcAddress", new TableInfo.Column("btcAddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentDeviceAddress.put("bleAddress", new TableInfo.Column("bleAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDeviceAddress = new HashSet<TableInfo.ForeignKey>(1);
        // Must mirror the CREATE statement: btcAddress references recent.address, with CASCADE on
        // delete and NO ACTION on update.
        _foreignKeysRecentDeviceAddress.add(new TableInfo.ForeignKey("recent", "CASCADE", "NO ACTION", Arrays.asList("btcAddress"), Arrays.asList("address")));
        final HashSet<TableInfo.Index> _indicesRecentDeviceAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentDeviceAddress = new TableInfo("recent_device_address", _columnsRecentDeviceAddress, _foreignKeysRecentDeviceAddress, _indicesRecentDeviceAddress);
        final TableInfo _existingRecentDeviceAddress = TableInfo.read(db, "recent_device_address");
        if (!_infoRecentDeviceAddress.equals(_existingRecentDeviceAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_device_address(com.bramevel.marshallbt.data.local.database.entity.RecentDeviceAddress).\n"
                  + " Expected:\n" + _infoRecentDeviceAddress + "\n"
                  + " Found:\n" + _existingRecentDeviceAddress);
        }
        // Both tables matched, so opening continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "61554109a5e38e2160d0f1cdcc0ed747", "675d5ede73fe3e1bcd36be0a87ce18c6");
    // Builds the platform helper with the configured file name and this callback. The factory from
    // the configuration picks the implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_config.context).name(_config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = _config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns the hand-written 2→3 migration without consulting the spec map.
    return Arrays.asList(new RecentDeviceAddressMigration());
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because the 2→3 migration needs no spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports its own converters, and here both return an empty list.
    _typeConvertersMap.put(RecentDeviceDao.class, RecentDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RecentDeviceAddressDao.class, RecentDeviceAddressDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
