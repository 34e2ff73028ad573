/*
 * Stores recently seen devices in the SQLite table `recent` and reads them back, with one row per
 * device holding address, name, sub-type, colour and a last-activity number. Writes go through
 * three statement holders built once in the constructor. `insert` runs at once on the calling
 * thread, while both deletes are deferred `Completable`s that touch the database only when
 * subscribed. Reads map cursor rows to `RecentDevice` through the same column-to-field steps,
 * converting the two enum columns from and to their constant names with the private helpers at the
 * end of the class.
 */
package com.bramevel.marshallbt.data.local.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bramevel.marshallbt.data.local.database.entity.RecentDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;
import com.bramevel.marshallbt.model.device.DeviceSubType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDeviceDaoImpl implements RecentDeviceDao {
  // Database used by every query; each write below opens and closes its own transaction on it.
  private final RoomDatabase __db;

  // Built once and reused by `insert`; its statement uses INSERT OR REPLACE, so a row that hits a
  // uniqueness conflict is replaced rather than making the insert fail.
  private final EntityInsertionAdapter<RecentDevice> __insertionAdapterOfRecentDevice;

  // Matches rows only by `address`, so `delete` removes every row with the given object's address
  // whatever its other fields hold.
  private final EntityDeletionOrUpdateAdapter<RecentDevice> __deletionAdapterOfRecentDevice;

  // Shared statement so repeated `deleteByAddress` calls can reuse one compiled DELETE; a caller
  // must acquire it and then release it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAddress;

  public RecentDeviceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentDevice = new EntityInsertionAdapter<RecentDevice>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recent` (`address`,`name`,`type`,`deviceColor`,`lastActivity`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDevice value) {
        // Columns are bound by position 1..5 in the order listed in the INSERT text, so reordering
        // columns there means renumbering every bind call.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          // Stores the sub-type as its constant name, e.g. `JOPLIN_S` becomes "JOPLIN_S", which
          // the read path maps back.
          stmt.bindString(3, __DeviceSubType_stringToEnum(value.getType()));
        }
        if (value.getDeviceColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, __DeviceColor_stringToEnum(value.getDeviceColor()));
        }
        // Stored as a plain long; the read queries sort on this column, descending, to find the
        // newest device.
        stmt.bindLong(5, value.getLastActivity());
      }
    };
    this.__deletionAdapterOfRecentDevice = new EntityDeletionOrUpdateAdapter<RecentDevice>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recent` WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentDevice value) {
        // With a null address the SQL comparison `address = NULL` is never true, so nothing is
        // deleted.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
      }
    };
    this.__preparedStmtOfDeleteByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent WHERE address=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RecentDevice recentDevice) {
    // Runs on the calling thread, not in an Rx or LiveData wrapper, so the caller picks the
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentDevice.insert(recentDevice);
      // Without this mark `endTransaction` rolls back, which is what happens when the insert
      // throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable delete(final RecentDevice recentDevice) {
    // Nothing runs until the Completable is subscribed, and each new subscription runs the delete
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes rows whose `address` equals the given object's address; no row matching is not
          // an error.
          __deletionAdapterOfRecentDevice.handle(recentDevice);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteByAddress(final String deviceAddress) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction starts and released in the finally block below, so the
        // shared statement is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAddress.acquire();
        // A null address binds SQL NULL, which matches no row, so the call completes without
        // deleting anything.
        if (deviceAddress == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, deviceAddress);
        }
        __db.beginTransaction();
        try {
          // The count of deleted rows is dropped; the Completable completes the same way whether
          // zero or many rows went.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released only after the transaction ends so the statement is not handed to another
          // caller while it is still in use.
          __preparedStmtOfDeleteByAddress.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<RecentDevice> findByAddress(final String deviceId) {
    // The address is bound once, when this method is called, so every subscription to the returned
    // Single re-runs the query for that same address.
    final String _sql = "SELECT * FROM recent WHERE address=?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (deviceId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, deviceId);
    }
    return RxRoom.createSingle(new Callable<RecentDevice>() {
      @Override
      public RecentDevice call() throws Exception {
        // Runs on whatever thread subscribes to the Single, and reads the current table state at
        // that moment.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceColor");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final RecentDevice _result;
          // Only the first row is read; if several rows share the address the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            // No null check here: a NULL column gives a null string, which the converter maps back
            // to a null sub-type, but a string matching no constant makes it throw
            // `IllegalArgumentException`.
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final DeviceSubType _tmpDeviceSubType;
            _tmpDeviceSubType = __DeviceSubType_enumFromString(_tmpType);
            final String _tmpDeviceColor;
            _tmpDeviceColor = _cursor.getString(_cursorIndexOfDeviceColor);
            final DeviceInfo.DeviceColor _tmpDeviceColor_1;
            _tmpDeviceColor_1 = __DeviceColor_enumFromString(_tmpDeviceColor);
            final long _tmpLastActivity;
            // `getLong` on a NULL column gives 0, so a missing timestamp reads as 0.
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _result = new RecentDevice(_tmpAddress,_tmpName,_tmpDeviceSubType,_tmpDeviceColor_1,_tmpLastActivity);
          } else {
            _result = null;
          }
          // An absent address is reported as an error rather than a null value, since a Single
          // cannot emit null; subscribers must handle `EmptyResultSetException` for the not-found
          // case.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      // The query object goes back to its pool only when this callable is garbage-collected, since
      // it must stay bound for later subscriptions.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecentDevice>> getAllDevices() {
    // Newest first: the device with the largest `lastActivity` comes first in the list.
    final String _sql = "SELECT * FROM recent ORDER BY lastActivity DESC";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable whenever the invalidation tracker reports a change to
    // `recent`, so inserts and deletes made through this DAO push a fresh list to active
    // observers; `false` means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recent"}, false, new Callable<List<RecentDevice>>() {
      @Override
      public List<RecentDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceColor");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          // Presized to the row count; an empty table yields an empty list rather than null or an
          // error.
          final List<RecentDevice> _result = new ArrayList<RecentDevice>(_cursor.getCount());
          // Rows are read in cursor order, which keeps the ORDER BY order in the list.
          while(_cursor.moveToNext()) {
            final RecentDevice _item;
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final DeviceSubType _tmpDeviceSubType;
            _tmpDeviceSubType = __DeviceSubType_enumFromString(_tmpType);
            final String _tmpDeviceColor;
            _tmpDeviceColor = _cursor.getString(_cursorIndexOfDeviceColor);
            final DeviceInfo.DeviceColor _tmpDeviceColor_1;
            _tmpDeviceColor_1 = __DeviceColor_enumFromString(_tmpDeviceColor);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            // Each row gets a new `RecentDevice`, so every emission is a separate list of separate
            // objects.
            _item = new RecentDevice(_tmpAddress,_tmpName,_tmpDeviceSubType,_tmpDeviceColor_1,_tmpLastActivity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public Single<RecentDevice> getMostRecentDevice() {
    // LIMIT 1 with DESC returns the row with the largest `lastActivity`; among rows sharing that
    // value the one chosen is left to SQLite.
    final String _sql = "SELECT * FROM recent ORDER BY lastActivity DESC LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<RecentDevice>() {
      @Override
      public RecentDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDeviceColor = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceColor");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final RecentDevice _result;
          if(_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final DeviceSubType _tmpDeviceSubType;
            _tmpDeviceSubType = __DeviceSubType_enumFromString(_tmpType);
            final String _tmpDeviceColor;
            _tmpDeviceColor = _cursor.getString(_cursorIndexOfDeviceColor);
            final DeviceInfo.DeviceColor _tmpDeviceColor_1;
            _tmpDeviceColor_1 = __DeviceColor_enumFromString(_tmpDeviceColor);
            final long _tmpLastActivity;
            _tmpLastActivity = _cursor.getLong(_cursorIndexOfLastActivity);
            _result = new RecentDevice(_tmpAddress,_tmpName,_tmpDeviceSubType,_tmpDeviceColor_1,_tmpLastActivity);
          } else {
            _result = null;
          }
          // An empty table makes the Single fail with `EmptyResultSetException` instead of
          // emitting, so "no recent device" reaches subscribers as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  // Turns a colour constant into its stored name, e.g. `P3` becomes "P3"; null passes through as
  // null, and any constant not listed here throws.
  private String __DeviceColor_stringToEnum(final DeviceInfo.DeviceColor _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case P1: return "P1";
      case P2: return "P2";
      case P3: return "P3";
      case P4: return "P4";
      case P5: return "P5";
      case P6: return "P6";
      case P7: return "P7";
      case P8: return "P8";
      case P9: return "P9";
      case E1: return "E1";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reverse of the method above: "P3" becomes `P3`. Matching is exact and case-sensitive, so a
  // stored "p3" throws `IllegalArgumentException` and fails the whole read.
  private DeviceInfo.DeviceColor __DeviceColor_enumFromString(final String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "P1": return DeviceInfo.DeviceColor.P1;
      case "P2": return DeviceInfo.DeviceColor.P2;
      case "P3": return DeviceInfo.DeviceColor.P3;
      case "P4": return DeviceInfo.DeviceColor.P4;
      case "P5": return DeviceInfo.DeviceColor.P5;
      case "P6": return DeviceInfo.DeviceColor.P6;
      case "P7": return DeviceInfo.DeviceColor.P7;
      case "P8": return DeviceInfo.DeviceColor.P8;
      case "P9": return DeviceInfo.DeviceColor.P9;
      case "E1": return DeviceInfo.DeviceColor.E1;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Maps each sub-type constant to its own name for the `type` column; a constant added to the
  // enum but not to this switch reaches the default branch and makes `insert` throw.
  private String __DeviceSubType_stringToEnum(final DeviceSubType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case JOPLIN_S: return "JOPLIN_S";
      case JOPLIN_M: return "JOPLIN_M";
      case JOPLIN_L: return "JOPLIN_L";
      case JOPLIN_S_LITE: return "JOPLIN_S_LITE";
      case JOPLIN_M_LITE: return "JOPLIN_M_LITE";
      case JOPLIN_L_LITE: return "JOPLIN_L_LITE";
      case JOPLIN_S_V2: return "JOPLIN_S_V2";
      case JOPLIN_M_V2: return "JOPLIN_M_V2";
      case JOPLIN_L_V2: return "JOPLIN_L_V2";
      case JOPLIN_S_V3: return "JOPLIN_S_V3";
      case JOPLIN_M_V3: return "JOPLIN_M_V3";
      case OZZY: return "OZZY";
      case SAXON: return "SAXON";
      case SAMMY: return "SAMMY";
      case TYLER_S: return "TYLER_S";
      case TYLER_M: return "TYLER_M";
      case TYLER_L: return "TYLER_L";
      case LENNOX: return "LENNOX";
      case IGGY: return "IGGY";
      case EMBERTON_II: return "EMBERTON_II";
      case JETT_RAW: return "JETT_RAW";
      case JETT: return "JETT";
      case FILIPPA: return "FILIPPA";
      case GAHAN: return "GAHAN";
      case MOON: return "MOON";
      case AMY_S: return "AMY_S";
      case AMY_M: return "AMY_M";
      case PLANT: return "PLANT";
      case WATTS: return "WATTS";
      case ROBYN: return "ROBYN";
      case TURNER: return "TURNER";
      case WEMBLEY: return "WEMBLEY";
      case SMITH: return "SMITH";
      case LYKKE: return "LYKKE";
      case NINA: return "NINA";
      case WATERS: return "WATERS";
      case NICKS_S: return "NICKS_S";
      case NICKS_M: return "NICKS_M";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above. Both switches must list the same names, or a value that can be
  // written could not be read back, and reads of that row would fail.
  private DeviceSubType __DeviceSubType_enumFromString(final String value) {
    if (value == null) {
      return null;
    }
    switch (value) {
      case "JOPLIN_S": return DeviceSubType.JOPLIN_S;
      case "JOPLIN_M": return DeviceSubType.JOPLIN_M;
      case "JOPLIN_L": return DeviceSubType.JOPLIN_L;
      case "JOPLIN_S_LITE": return DeviceSubType.JOPLIN_S_LITE;
      case "JOPLIN_M_LITE": return DeviceSubType.JOPLIN_M_LITE;
      case "JOPLIN_L_LITE": return DeviceSubType.JOPLIN_L_LITE;
      case "JOPLIN_S_V2": return DeviceSubType.JOPLIN_S_V2;
      case "JOPLIN_M_V2": return DeviceSubType.JOPLIN_M_V2;
      case "JOPLIN_L_V2": return DeviceSubType.JOPLIN_L_V2;
      case "JOPLIN_S_V3": return DeviceSubType.JOPLIN_S_V3;
      case "JOPLIN_M_V3": return DeviceSubType.JOPLIN_M_V3;
      case "OZZY": return DeviceSubType.OZZY;
      case "SAXON": return DeviceSubType.SAXON;
      case "SAMMY": return DeviceSubType.SAMMY;
      case "TYLER_S": return DeviceSubType.TYLER_S;
      case "TYLER_M": return DeviceSubType.TYLER_M;
      case "TYLER_L": return DeviceSubType.TYLER_L;
      case "LENNOX": return DeviceSubType.LENNOX;
      case "IGGY": return DeviceSubType.IGGY;
      case "EMBERTON_II": return DeviceSubType.EMBERTON_II;
      case "JETT_RAW": return DeviceSubType.JETT_RAW;
      case "JETT": return DeviceSubType.JETT;
      case "FILIPPA": return DeviceSubType.FILIPPA;
      case "GAHAN": return DeviceSubType.GAHAN;
      case "MOON": return DeviceSubType.MOON;
      case "AMY_S": return DeviceSubType.AMY_S;
      case "AMY_M": return DeviceSubType.AMY_M;
      case "PLANT": return DeviceSubType.PLANT;
      case "WATTS": return DeviceSubType.WATTS;
      case "ROBYN": return DeviceSubType.ROBYN;
      case "TURNER": return DeviceSubType.TURNER;
      case "WEMBLEY": return DeviceSubType.WEMBLEY;
      case "SMITH": return DeviceSubType.SMITH;
      case "LYKKE": return DeviceSubType.LYKKE;
      case "NINA": return DeviceSubType.NINA;
      case "WATERS": return DeviceSubType.WATERS;
      case "NICKS_S": return DeviceSubType.NICKS_S;
      case "NICKS_M": return DeviceSubType.NICKS_M;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  // Returns an empty list because no separate converter classes are used; the two enum columns are
  // handled by the private methods above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
