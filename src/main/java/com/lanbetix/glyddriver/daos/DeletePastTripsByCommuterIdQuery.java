package com.lanbetix.glyddriver.daos;

class DeletePastTripsByCommuterIdQuery extends b.p.j {
    final PastTripDao_Impl dao;

    DeletePastTripsByCommuterIdQuery(PastTripDao_Impl dao, b.p.f_2 database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String c() {
      // The single placeholder takes the commuter id, and every matching row is removed.
      final String _query = "Delete from PastTrips where commuter_id =?";
      return _query;
    }
  }
