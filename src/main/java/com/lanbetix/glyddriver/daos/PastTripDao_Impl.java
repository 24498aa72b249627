/*
 * Stores and reads SeatPosition objects in the PastTrips table, whose columns match SeatPosition's
 * table one for one. The constructor prepares an insertion adapter and the shared statements once.
 * Every write runs inside a transaction on the shared database. The delete and update methods
 * acquire their statement, bind it, and release it in finally, so a failure rolls back and the
 * statement still returns for reuse. getAllPastTrips reads every row through a pooled query and
 * rebuilds one object per row, turning stored 0 and 1 back into booleans.
 */
package com.lanbetix.glyddriver.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetix.glyddriver.daos.model.SeatPosition;

import java.util.ArrayList;
import java.util.List;

public final class PastTripDao_Impl implements PastTripDao {
  /**
   * Supplies statements, queries and transactions; this DAO opens no connection of its own.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeatPosition> __insertionAdapterOfSeatPosition;

  private final SharedSQLiteStatement __deleteAdapterOfSeatPosition;

  private final SharedSQLiteStatement __deleteAdapterOfSeatPosition_1;

  private final SharedSQLiteStatement __updateAdapterOfSeatPosition;

  private final SharedSQLiteStatement __updateAdapterOfSeatPosition_1;

  public PastTripDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Fields map to columns as count to id, isBooked to isExpanded and isConfirmed to isSelected,
    // with booleans stored as 1 or 0. nullif(?, 0) turns a count of 0 into NULL, so AUTOINCREMENT
    // picks a new id. A count of 7 instead makes OR REPLACE delete any existing row 7 and insert
    // this one in its place.
    this.__insertionAdapterOfSeatPosition = new EntityInsertionAdapter<SeatPosition>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PastTrips`(`id`,`isExpanded`,`isAddOn`,`trip_id`,`commuter_id`,`commuter_name`,`seat_position`,`main_commuter_id`,`main_commuter_name`,`isWithAddOn`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SeatPosition value) {
        stmt.bindLong(1, value.count);
        final int _tmp;
        _tmp = value.isBooked ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAddOn ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.getTripId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTripId());
        }
        if (value.getCommuterId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCommuterId());
        }
        if (value.getCommuterName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCommuterName());
        }
        if (value.getSeatPosition() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSeatPosition());
        }
        if (value.getMainCommuterId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMainCommuterId());
        }
        if (value.getMainCommuterName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMainCommuterName());
        }
        final int _tmp_2;
        _tmp_2 = value.isWithAddOn() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isConfirmed() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
      }
    };
    // Empties PastTrips; the table and its AUTOINCREMENT counter remain.
    this.__deleteAdapterOfSeatPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from PastTrips";
        return _query;
      }
    };
    // Removes every row whose commuter_id equals the single bound value.
    this.__deleteAdapterOfSeatPosition_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from PastTrips where commuter_id =?";
        return _query;
      }
    };
    this.__updateAdapterOfSeatPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from PastTrips where commuter_id =?";
        return _query;
      }
    };
    // Rows are matched by seat_position and the old commuter_id together; the SET values take
    // placeholders 1 to 6.
    this.__updateAdapterOfSeatPosition_1 = new UpdatePastTripQuery(this, __db);
  }

  @Override
  public void insertPastTrip(SeatPosition seatPosition) {
    // If the caller already opened a transaction on this database, this one nests inside it, and
    // the row commits only when the outer transaction does.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSeatPosition.insert(seatPosition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPastTrips() {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so even a delete that throws hands it back for the next caller.
    final SupportSQLiteStatement _stmt = __deleteAdapterOfSeatPosition.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAdapterOfSeatPosition.release(_stmt);
    }
  }

  @Override
  public void deletePastTripsByCommuterId(String commuterId) {
    final SupportSQLiteStatement _stmt = __deleteAdapterOfSeatPosition_1.acquire();
    __db.beginTransaction();
    try {
      // A null id binds NULL. Since commuter_id = NULL is never true in SQL, nothing is deleted,
      // including rows whose commuter_id is itself null.
      if (commuterId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, commuterId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAdapterOfSeatPosition_1.release(_stmt);
    }
  }

  @Override
  public void updatePastTrip(String seatPosition, String oldCommuterId, String commuterId,
      String commuterName, boolean isAddOn, String mainCommuterId, String mainCommuterName,
      boolean isWithAddOn) {
    // Binding follows the placeholder order in the SQL, not the parameter order: seatPosition and
    // oldCommuterId go last, at 7 and 8. A null in either matches no row.
    final SupportSQLiteStatement _stmt = __updateAdapterOfSeatPosition_1.acquire();
    __db.beginTransaction();
    try {
      if (commuterName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, commuterName);
      }
      if (commuterId == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, commuterId);
      }
      final int _tmp;
      _tmp = isAddOn ? 1 : 0;
      // Both flags are stored as 1 or 0 to fit the INTEGER NOT NULL columns.
      _stmt.bindLong(3, _tmp);
      if (mainCommuterId == null) {
        _stmt.bindNull(4);
      } else {
        _stmt.bindString(4, mainCommuterId);
      }
      if (mainCommuterName == null) {
        _stmt.bindNull(5);
      } else {
        _stmt.bindString(5, mainCommuterName);
      }
      final int _tmp_1;
      _tmp_1 = isWithAddOn ? 1 : 0;
      _stmt.bindLong(6, _tmp_1);
      if (seatPosition == null) {
        _stmt.bindNull(7);
      } else {
        _stmt.bindString(7, seatPosition);
      }
      if (oldCommuterId == null) {
        _stmt.bindNull(8);
      } else {
        _stmt.bindString(8, oldCommuterId);
      }
      // Every row matching both keys gets the same six values. The row count from
      // executeUpdateDelete is dropped, so a call that matches nothing gives the caller no sign.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfSeatPosition_1.release(_stmt);
    }
  }

  @Override
  public List<SeatPosition> getAllPastTrips() {
    final String _sql = "select * from PastTrips";
    // The 0 is the number of bound arguments. The pooled query is released only after the cursor
    // closes, and the finally block does both even when reading throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if PastTrips lacks any of them. The reverse mapping is id to
      // count, isExpanded to isBooked and isSelected to isConfirmed.
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsBooked = _cursor.getColumnIndexOrThrow("isExpanded");
      final int _cursorIndexOfIsAddOn = _cursor.getColumnIndexOrThrow("isAddOn");
      final int _cursorIndexOfTripId = _cursor.getColumnIndexOrThrow("trip_id");
      final int _cursorIndexOfCommuterId = _cursor.getColumnIndexOrThrow("commuter_id");
      final int _cursorIndexOfCommuterName = _cursor.getColumnIndexOrThrow("commuter_name");
      final int _cursorIndexOfSeatPosition = _cursor.getColumnIndexOrThrow("seat_position");
      final int _cursorIndexOfMainCommuterId = _cursor.getColumnIndexOrThrow("main_commuter_id");
      final int _cursorIndexOfMainCommuterName = _cursor.getColumnIndexOrThrow("main_commuter_name");
      final int _cursorIndexOfIsWithAddOn = _cursor.getColumnIndexOrThrow("isWithAddOn");
      final int _cursorIndexOfIsConfirmed = _cursor.getColumnIndexOrThrow("isSelected");
      // Sized to the row count up front; an empty table yields an empty list, not null.
      final List<SeatPosition> _result = new ArrayList<SeatPosition>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SeatPosition _item;
        _item = new SeatPosition();
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final boolean _tmpIsBooked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBooked);
        // Any nonzero stored value reads as true, so a stored 2 would also come back true.
        _tmpIsBooked = _tmp != 0;
        _item.isBooked = _tmpIsBooked;
        final boolean _tmpIsAddOn;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAddOn);
        _tmpIsAddOn = _tmp_1 != 0;
        _item.isAddOn = _tmpIsAddOn;
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        _item.setTripId(_tmpTripId);
        final String _tmpCommuterId;
        _tmpCommuterId = _cursor.getString(_cursorIndexOfCommuterId);
        _item.setCommuterId(_tmpCommuterId);
        final String _tmpCommuterName;
        _tmpCommuterName = _cursor.getString(_cursorIndexOfCommuterName);
        _item.setCommuterName(_tmpCommuterName);
        final String _tmpSeatPosition;
        _tmpSeatPosition = _cursor.getString(_cursorIndexOfSeatPosition);
        _item.setSeatPosition(_tmpSeatPosition);
        final String _tmpMainCommuterId;
        _tmpMainCommuterId = _cursor.getString(_cursorIndexOfMainCommuterId);
        _item.setMainCommuterId(_tmpMainCommuterId);
        final String _tmpMainCommuterName;
        _tmpMainCommuterName = _cursor.getString(_cursorIndexOfMainCommuterName);
        _item.setMainCommuterName(_tmpMainCommuterName);
        final boolean _tmpIsWithAddOn;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsWithAddOn);
        _tmpIsWithAddOn = _tmp_2 != 0;
        _item.setWithAddOn(_tmpIsWithAddOn);
        final boolean _tmpIsConfirmed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsConfirmed);
        _tmpIsConfirmed = _tmp_3 != 0;
        _item.setConfirmed(_tmpIsConfirmed);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
