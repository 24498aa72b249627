/*
 * Writes SeatPosition entities into the PastTrips table for the DAO implementation. createQuery
 * supplies the SQL, and bind fills its eleven placeholders from one entity per row. Room compiles
 * the statement once and rebinds it for each insert.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanbetix.glyddriver.daos.model.SeatPosition;

class PastTripInsertAdapter extends EntityInsertionAdapter<SeatPosition> {
    final PastTripDao_Impl dao;

    PastTripInsertAdapter(PastTripDao_Impl dao, RoomDatabase __db) {
      super(__db);
      this.dao = dao;
    }

    // SQL of the insert statement.
    @Override
    public String createQuery() {
      // nullif(?, 0) turns a count of 0 into NULL for the id column, so an entity with count 0
      // inserts id NULL. OR REPLACE makes a row with a clashing key overwrite the old row instead
      // of failing.
      return "INSERT OR REPLACE INTO `PastTrips`(`id`,`isExpanded`,`isAddOn`,`trip_id`,`commuter_id`,`commuter_name`,`seat_position`,`main_commuter_id`,`main_commuter_name`,`isWithAddOn`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the entity's values to the insert statement, nulls where a text value is missing.
    @Override
    public void bind(SupportSQLiteStatement stmt, SeatPosition value) {
      // Indices 1 to 11 follow the column list in createQuery(), so reordering either one means reordering
      // the other.
      stmt.bindLong(1, value.count);
      // Booleans are stored as 1 or 0. Here isBooked fills the isExpanded column.
      stmt.bindLong(2, value.isBooked ? 1L : 0L);
      stmt.bindLong(3, value.isAddOn ? 1L : 0L);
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
      stmt.bindLong(10, value.isWithAddOn() ? 1L : 0L);
      // isConfirmed is written into the isSelected column.
      stmt.bindLong(11, value.isConfirmed() ? 1L : 0L);
    }
  }
