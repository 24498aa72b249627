/*
 * Declares the stored operations on seat positions held as SeatPositionAddOn records: lookups by
 * seat position, trip, commuter or main commuter id, plus an insert, three deletes and an update.
 * The single-record lookups return one object; the others return lists.
 */
package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.SeatPositionAddOn;

import java.util.List;

public interface SeatPositionDao {

    List<SeatPositionAddOn> getAll();

    SeatPositionAddOn findBySeatPosition(String seatPosition);

    List<SeatPositionAddOn> findByTripId(String tripId);

    SeatPositionAddOn findByCommuterId(String commuterId);

    List<SeatPositionAddOn> findByMainCommuterId(String mainCommuterId);

    void insert(SeatPositionAddOn seatPositionAddOn);

    void deleteAll();

    void deleteByCommuterId(String commuterId);

    void deleteByMainCommuterId(String mainCommuterId);

    void updateSeatPosition(String commuterName, String commuterId, String mainCommuterId, boolean isAddOn, String mainCommuterName,
                     String seatPosition, boolean isWithAddOn);
}
