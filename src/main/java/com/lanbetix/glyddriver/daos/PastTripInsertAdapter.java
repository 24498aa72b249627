package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.PastTrips;

class PastTripInsertAdapter extends b.p.b_2<PastTrips> {
    final PastTripDao_Impl dao;

    PastTripInsertAdapter(PastTripDao_Impl dao, b.p.f_2 __db) {
      super(__db);
      this.dao = dao;
    }

    // SQL of the insert statement.
    @Override
    public String c() {
      // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. A nonzero
      // id replaces the existing row with that id.
      return "INSERT OR REPLACE INTO `PastTrips`(`id`,`isExpanded`,`isAddOn`,`trip_id`,`commuter_id`,`commuter_name`,`seat_position`,`main_commuter_id`,`main_commuter_name`,`isWithAddOn`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds the entity's values to the insert statement, nulls where a text value is missing.
    @Override
    public void a(b.q.a.f_2 stmt, PastTrips value) {
      // Indices 1 to 11 follow the column list in c(), so reordering either one means reordering
      // the other.
      stmt.a(1, value.id);
      // Booleans are stored as 1 or 0 to satisfy the NOT NULL INTEGER columns.
      stmt.a(2, value.isExpanded ? 1L : 0L);
      stmt.a(3, value.isAddOn ? 1L : 0L);
      if (value.getTripId() == null) {
        stmt.c(4);
      } else {
        stmt.a(4, value.getTripId());
      }
      if (value.getCommuterId() == null) {
        stmt.c(5);
      } else {
        stmt.a(5, value.getCommuterId());
      }
      if (value.getCommuterName() == null) {
        stmt.c(6);
      } else {
        stmt.a(6, value.getCommuterName());
      }
      if (value.getSeatPosition() == null) {
        stmt.c(7);
      } else {
        stmt.a(7, value.getSeatPosition());
      }
      if (value.getMainCommuterId() == null) {
        stmt.c(8);
      } else {
        stmt.a(8, value.getMainCommuterId());
      }
      if (value.getMainCommuterName() == null) {
        stmt.c(9);
      } else {
        stmt.a(9, value.getMainCommuterName());
      }
      stmt.a(10, value.isWithAddOn() ? 1L : 0L);
      stmt.a(11, value.isSelected() ? 1L : 0L);
    }
  }
