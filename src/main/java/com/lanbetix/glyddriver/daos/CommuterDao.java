package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.StationDetails;

import java.util.List;

public interface CommuterDao {
    void insert(StationDetails stationDetails);

    /**
     * Each update takes the trip id first and the new value second. updateTripId takes the old id,
     * then the new one.
     */
    void updateCommuterId(String tripId, String commuterId);

    void updateMainCommuterId(String tripId, String mainCommuterId);

    void updateCommuterName(String tripId, String commuterName);

    void updateMainCommuterName(String tripId, String mainCommuterName);

    void updateSeatPosition(String tripId, String seatPosition);

    void updateTripId(String oldTripId, String newTripId);

    List<StationDetails> findAll();

    void deleteAll();
}
