/*
 * Holds a reusable Room delete statement on the SeatPosition table, though the PastTrips DAO
 * implementation owns it.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class DeleteSeatPositionByMainCommuterIdQuery extends SharedSQLiteStatement {
    final PastTripDao_Impl dao;

    DeleteSeatPositionByMainCommuterIdQuery(PastTripDao_Impl dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String createQuery() {
      // The caller binds the main commuter id to placeholder 1; every row matching that id is
      // removed.
      final String _query = "Delete from SeatPosition where main_commuter_id =?";
      return _query;
    }
  }
