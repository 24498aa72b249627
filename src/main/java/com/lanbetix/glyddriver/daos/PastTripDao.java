package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.SeatPosition;
import java.util.List;

public interface PastTripDao {

    List<SeatPosition> getAllPastTrips();

    void insertPastTrip(SeatPosition pastTrip);

    /**
     * Removes every row for that commuter, not just a single trip.
     */
    void deletePastTripsByCommuterId(String commuterId);

    // Reassigns the trip at the given seat that currently belongs to oldCommuterId.
    void updatePastTrip(String seatPosition, String oldCommuterId, String commuterId, String commuterName, boolean isAddOn,
                       String mainCommuterId, String mainCommuterName, boolean isWithAddOn);

    void deleteAllPastTrips();
}
