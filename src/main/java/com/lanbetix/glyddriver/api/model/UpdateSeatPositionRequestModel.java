/*
 * Request body assigning a seat label to a commuter in a trip, plus a list of AddOnSeat id and
 * seat pairs.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateSeatPositionRequestModel {

    @SerializedName("trip_id")
    private Long tripid;

    @SerializedName("commuter_id")
    private Long commuterId;

    @SerializedName("seat")
    private String seat;

    /**
     * Sent as a JSON array of objects with "id" and "seat"; a null list is left out, while an
     * empty list is sent as an empty array.
     */
    @SerializedName("add_on_commuter")
    private List<AddOnSeat> addOnSeatList;

    public List<AddOnSeat> getAddOnSeatList() {
        return addOnSeatList;
    }

    public Long getCommuterId() {
        return commuterId;
    }

    public String getSeat() {
        return seat;
    }

    public Long getTripid() {
        return tripid;
    }

    public void setAddOnSeatList(List<AddOnSeat> addOnSeatList) {
        this.addOnSeatList = addOnSeatList;
    }

    public void setCommuterId(Long commuterId) {
        this.commuterId = commuterId;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setTripid(Long tripid) {
        this.tripid = tripid;
    }
}
