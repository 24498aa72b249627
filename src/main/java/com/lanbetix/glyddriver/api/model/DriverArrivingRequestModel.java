/*
 * Request body linking a trip and a commuter to an int time and a nested UpdatedLocation,
 * serialised by Gson under snake_case keys.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class DriverArrivingRequestModel {

    @SerializedName("trip_id")
    private Long tripId;

    @SerializedName("commuter_id")
    private Long commuterId;

    /**
     * Primitive, so it is sent as 0 if setTime is never called, while an unset tripId or
     * commuterId is null and Gson omits it by default.
     */
    @SerializedName("time")
    private int time;

    @SerializedName("location")
    private UpdatedLocation location;

    public Long getCommuterId() {
        return commuterId;
    }

    public UpdatedLocation getLocation() {
        return location;
    }

    public int getTime() {
        return time;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setCommuterId(Long commuterId) {
        this.commuterId = commuterId;
    }

    public void setLocation(UpdatedLocation location) {
        this.location = location;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
