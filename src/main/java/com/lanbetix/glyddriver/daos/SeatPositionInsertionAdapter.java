/*
 * Binds a SeatPositionAddOn into the INSERT OR REPLACE statement on the SeatPosition table, using
 * the same column order and conversions that PastTripDao_Impl uses for PastTrips.
 * EntityInsertionAdapter asks createQuery for the SQL, then calls bind for each entity before
 * running the insert. The database field receives the DAO passed to the constructor, while the
 * RoomDatabase goes to the superclass.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

class SeatPositionInsertionAdapter extends EntityInsertionAdapter<SeatPositionAddOn> {
  final SeatPositionDaoImpl database;

  SeatPositionInsertionAdapter(SeatPositionDaoImpl dao, RoomDatabase database) {
    super(database);
    this.database = dao;
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, SeatPositionAddOn value) {
    // Placeholder numbers follow the column list in createQuery(): count fills id, isBooked fills
    // isExpanded, isConfirmed fills isSelected; booleans become 1 or 0.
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

  @Override
  public String createQuery() {
    // nullif(?, 0) turns a count of 0 into NULL so AUTOINCREMENT assigns the id. A nonzero count
    // such as 3 makes OR REPLACE delete row 3 first and insert the new values in its place.
    return "INSERT OR REPLACE INTO `SeatPosition`(`id`,`isExpanded`,`isAddOn`,`trip_id`,`commuter_id`,`commuter_name`,`seat_position`,`main_commuter_id`,`main_commuter_name`,`isWithAddOn`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }
}
