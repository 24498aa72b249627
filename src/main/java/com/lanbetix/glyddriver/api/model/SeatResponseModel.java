/*
 * Response body for one seat record: its id, a seat label, the trip id and the Commuter placed in
 * it.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.Commuter;

public class SeatResponseModel {

    @SerializedName("commuter")
    private Commuter commuter;

    @SerializedName("id")
    private Long id;

    @SerializedName("seat")
    private String seat;

    /**
     * Holds the trip as a bare Long id, while commuter arrives as a full nested object.
     */
    @SerializedName("trip")
    private Long trip;

    public Commuter getCommuter() {
        return commuter;
    }

    public Long getId() {
        return id;
    }

    public String getSeat() {
        return seat;
    }

    public Long getTrip() {
        return trip;
    }

    public void setCommuter(Commuter commuter) {
        this.commuter = commuter;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setTrip(Long trip) {
        this.trip = trip;
    }
}
