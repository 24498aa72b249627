/*
 * Holds a reusable Room delete statement that removes the PastTrips rows belonging to one
 * commuter.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class DeletePastTripsByCommuterIdQuery extends SharedSQLiteStatement {
    final PastTripDao_Impl dao;

    DeletePastTripsByCommuterIdQuery(PastTripDao_Impl dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String createQuery() {
      // The caller binds the commuter id to the single placeholder, index 1, before executing.
      final String _query = "Delete from PastTrips where commuter_id =?";
      return _query;
    }
  }
