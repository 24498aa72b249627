package com.lanbetix.glyddriver.daos;

class DeleteAllPastTripsQuery extends b.p.j {
    final PastTripDao_Impl dao;

    DeleteAllPastTripsQuery(PastTripDao_Impl dao, b.p.f_2 database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String c() {
      // Clears the whole PastTrips table; other tables are left untouched.
      final String _query = "delete from PastTrips";
      return _query;
    }
  }
