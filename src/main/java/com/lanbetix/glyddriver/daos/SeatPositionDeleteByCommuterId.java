/*
 * Holds the reusable statement that deletes SeatPosition rows whose commuter_id equals the one
 * bound value. Binding null deletes nothing, since equality with NULL is never true in SQL.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SeatPositionDeleteByCommuterId extends SharedSQLiteStatement {
  final SeatPositionDaoImpl database;

  SeatPositionDeleteByCommuterId(SeatPositionDaoImpl dao, RoomDatabase database) {
    super(database);
    this.database = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "Delete from SeatPosition where commuter_id =?";
    return _query;
  }
}
