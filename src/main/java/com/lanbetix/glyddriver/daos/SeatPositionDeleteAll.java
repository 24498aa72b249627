/*
 * Holds the reusable statement that deletes every row of the SeatPosition table. SQLite matches
 * table names without regard to case, so Seatposition names that same table.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SeatPositionDeleteAll extends SharedSQLiteStatement {
  final SeatPositionDaoImpl database;

  SeatPositionDeleteAll(SeatPositionDaoImpl dao, RoomDatabase database) {
    super(database);
    this.database = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "delete from Seatposition";
    return _query;
  }
}
