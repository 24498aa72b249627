package com.lanbetix.glyddriver.daos;

class UpdatePastTripQuery extends b.p.j {
    final PastTripDao_Impl dao;

    UpdatePastTripQuery(PastTripDao_Impl dao, b.p.f_2 database) {
      super(database);
      this.dao = dao;
    }

    @Override
    public String c() {
      // Bind order is the six SET values first, then the seat position and then the old commuter
      // id.
      final String _query = "UPDATE PastTrips SET commuter_name = ?, commuter_id= ?, isAddOn = ?, main_commuter_id = ?, main_commuter_name = ?, isWithAddOn = ? WHERE seat_position =? AND commuter_id =?";
      return _query;
    }
  }
