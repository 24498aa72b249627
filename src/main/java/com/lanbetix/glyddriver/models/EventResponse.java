/*
 * Plain holder without Gson annotations for a trip id, two lists of commuter ids and an add-on
 * flag, all set by the constructor and changeable through setters.
 */
package com.lanbetix.glyddriver.models;

import java.util.List;

public class EventResponse {

    private String tripId = null;

    /**
     * Lists are stored as passed, not copied, so later changes by the caller show through.
     */
    private List<String> commuterIds = null;

    private List<String> addOnCommuterIds = null;

    /**
     * The constructor always overwrites this, so the false initializer is never seen; a null
     * passed in stays null, and unboxing getAddOn() would then throw NullPointerException.
     */
    private Boolean isAddOn = false;

    public EventResponse(String tripId, List<String> commuterIds, List<String> addOnCommuterIds, Boolean isAddOn) {
        this.tripId = tripId;
        this.commuterIds = commuterIds;
        this.addOnCommuterIds = addOnCommuterIds;
        this.isAddOn = isAddOn;
    }

    public Boolean getAddOn() {
        return isAddOn;
    }

    public List<String> getAddOnCommuterIds() {
        return addOnCommuterIds;
    }

    public List<String> getCommuterIds() {
        return commuterIds;
    }

    public String getTripId() {
        return tripId;
    }

    public void setAddOn(Boolean addOn) {
        isAddOn = addOn;
    }

    public void setAddOnCommuterIds(List<String> addOnCommuterIds) {
        this.addOnCommuterIds = addOnCommuterIds;
    }

    public void setCommuterIds(List<String> commuterIds) {
        this.commuterIds = commuterIds;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    @Override
    public String toString() {
        return "{" +
                "tripId: " + tripId + '\'' +
                ", commuterIds: " + commuterIds +
                ", addOnCommuterIds: " + addOnCommuterIds +
                ", isAddOn: " + isAddOn +
                '}';
    }
}
