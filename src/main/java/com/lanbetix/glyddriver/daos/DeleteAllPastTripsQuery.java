/*
 * Holds the Room statement that empties the PastTrips table; Room compiles it once and reuses it
 * across calls.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class DeleteAllPastTripsQuery extends SharedSQLiteStatement {
    final PastTripDao_Impl dao;

    DeleteAllPastTripsQuery(PastTripDao_Impl dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String createQuery() {
      // There is no WHERE clause, so every row goes and nothing needs binding.
      final String _query = "delete from PastTrips";
      return _query;
    }
  }
