/*
 * Request body naming a trip, a commuter, an add-on commuter id and a target seat label.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class SwapSeatPositionRequestModel {
    @SerializedName("trip_id")
    private Long tripid;

    @SerializedName("commuter_id")
    private Long commuterId;

    /**
     * A bare Long, while SeatDeallocationModel sends a whole AddOnSeat under the same
     * "add_on_commuter" key.
     */
    @SerializedName("add_on_commuter")
    private Long addCommuterId;

    /**
     * Written under "new_seat", not "seat" as in UpdateSeatPositionRequestModel.
     */
    @SerializedName("new_seat")
    private String seat;

    public Long getAddCommuterId() {
        return addCommuterId;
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

    public void setAddCommuterId(Long addCommuterId) {
        this.addCommuterId = addCommuterId;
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
