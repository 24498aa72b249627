/*
 * Each id is a boxed Long, so it can stay null and be left out of the JSON, while a location
 * object is sent whole once it is set. The getters cover every field except early drop, which only
 * setEarlyDrop touches.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body for the trip-flow update call. Gson leaves out null fields by default, so only the ids that
 * are set appear in the JSON.
 */
public class UpdateTripStatusRequest {
    /**
     * Boxed, so an unset order is left out of the JSON, but an order of 0 is still sent.
     */
    @SerializedName("order")
    private Long order;
    @SerializedName("location")
    private UpdatedLocation location;
    @SerializedName("commuter")
    private Long commuterId;
    /**
     * Serialized as "add_on_commuter", separately from the "commuter" key.
     */
    @SerializedName("add_on_commuter")
    private Long addCommuterId;
    /**
     * A primitive defaulting to false, so "early_drop" is always sent. There is no getter; Gson
     * reads the field directly.
     */
    @SerializedName("early_drop")
    private boolean isEarlyDrop = false;

    public Long getAddCommuterId() {
        return addCommuterId;
    }

    public Long getCommuterId() {
        return commuterId;
    }

    public UpdatedLocation getLocation() {
        return location;
    }

    public Long getOrder() {
        return order;
    }

    public void setAddCommuterId(Long addCommuterId) {
        this.addCommuterId = addCommuterId;
    }

    public void setCommuterId(Long commuterId) {
        this.commuterId = commuterId;
    }

    /**
     * Overwrites the flag. A request that never calls this sends "early_drop": false.
     */
    public void setEarlyDrop(boolean early_drop) {
        this.isEarlyDrop = early_drop;
    }

    public void setLocation(UpdatedLocation location) {
        this.location = location;
    }

    public void setOrder(Long order) {
        this.order = order;
    }
}
