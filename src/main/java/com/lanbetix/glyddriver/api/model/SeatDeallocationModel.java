/*
 * Request body naming a trip, a commuter and one add-on seat object to deallocate.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class SeatDeallocationModel {
    /**
     * Written as an object with "id" and "seat" under "add_on_commuter", whereas
     * SwapSeatPositionRequestModel sends only a Long under that same key.
     */
    @SerializedName("add_on_commuter")
    private AddOnSeat addOnSeat;

    @SerializedName("trip_id")
    private Long tripid;

    @SerializedName("commuter_id")
    private Long commuterId;

    public AddOnSeat getAddOnSeat() {
        return addOnSeat;
    }

    public Long getCommuterId() {
        return commuterId;
    }

    public Long getTripid() {
        return tripid;
    }

    public void setAddOnSeat(AddOnSeat addOnSeat) {
        this.addOnSeat = addOnSeat;
    }

    public void setCommuterId(Long commuterId) {
        this.commuterId = commuterId;
    }

    public void setTripid(Long tripid) {
        this.tripid = tripid;
    }
}
