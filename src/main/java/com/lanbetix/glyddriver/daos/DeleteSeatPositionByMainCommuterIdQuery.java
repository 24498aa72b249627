package com.lanbetix.glyddriver.daos;

class DeleteSeatPositionByMainCommuterIdQuery extends b.p.j {
    final PastTripDao_Impl dao;

    DeleteSeatPositionByMainCommuterIdQuery(PastTripDao_Impl dao, b.p.f_2 database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String c() {
      // This query targets SeatPosition, not PastTrips, and matches main_commuter_id rather than
      // commuter_id.
      final String _query = "Delete from SeatPosition where main_commuter_id =?";
      return _query;
    }
  }
