/*
 * Holds a reusable Room update that moves the PastTrips row at one seat to a new commuter,
 * rewriting its add-on fields.
 */
package com.lanbetix.glyddriver.daos;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
class UpdatePastTripQuery extends SharedSQLiteStatement {
    final PastTripDao_Impl dao;

    UpdatePastTripQuery(PastTripDao_Impl dao, RoomDatabase database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String createQuery() {
      // Bind order is name, new id, isAddOn, main id, main name, isWithAddOn, seat, then the old
      // commuter id. The WHERE clause compares against the old id, before the row's commuter_id is
      // changed.
      final String _query = "UPDATE PastTrips SET commuter_name = ?, commuter_id= ?, isAddOn = ?, main_commuter_id = ?, main_commuter_name = ?, isWithAddOn = ? WHERE seat_position =? AND commuter_id =?";
      return _query;
    }
  }
