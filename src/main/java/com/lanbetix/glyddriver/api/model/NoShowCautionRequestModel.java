/*
 * Request body pairing a trip id with a commuter id. Both start null, and Gson by default drops a
 * null id from the JSON it writes.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class NoShowCautionRequestModel {
    @SerializedName("trip_id")
    private Long tripId = null;

    @SerializedName("commuter_id")
    private Long commuterId = null;

    public Long getCommuterId() {
        return commuterId;
    }

    public Long getTripId() {
        return tripId;
    }

    public void setCommuterId(Long commuterId) {
        this.commuterId = commuterId;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }
}
