/*
 * Holds the reusable UPDATE on SeatPosition that sets six columns from placeholders 1 to 6 in
 * every row whose seat_position equals placeholder 7. A null there matches no row, and id,
 * isExpanded, trip_id and isSelected are left unchanged.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class SeatPositionUpdateQuery extends SharedSQLiteStatement {
  final SeatPositionDaoImpl database;

  SeatPositionUpdateQuery(SeatPositionDaoImpl dao, RoomDatabase database) {
    super(database);
    this.database = dao;
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE Seatposition SET commuter_name = ?, commuter_id= ?," +
            " isAddOn = ?, main_commuter_id = ?, main_commuter_name = ?, isWithAddOn = ? " +
            "WHERE seat_position =?";
    return _query;
  }
}
