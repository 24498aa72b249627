/*
 * Declares how SeatInfo records are inserted, cleared and looked up, either by add-on flag or by
 * commuter id.
 */
package com.lanbetix.glyddriver.daos;

import com.lanbetix.glyddriver.daos.model.SeatInfo;

import java.util.List;

public interface AddOnPositionDao {

    void insert(SeatInfo seatPosition);

    List<SeatInfo> findAll();

    void deleteAll();

    List<SeatInfo> findByIsAddOn(Boolean isAddOn);

    List<SeatInfo> findByCommuterId(String commuterId);
}
