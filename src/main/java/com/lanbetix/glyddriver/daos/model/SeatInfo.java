/*
 * A mutable holder for one seat: the trip id, the commuter's id and name, the seat position, and
 * booked and add-on flags. Fields default to null or false until set.
 */
package com.lanbetix.glyddriver.daos.model;

public class SeatInfo {

    /**
     * Public with no accessor, so it is read and written directly.
     */
    public int count;
    /**
     * Booked state is reachable only through this public field, because the class has no getter or
     * setter for it.
     */
    public boolean isBooked = false;
    /**
     * Add-on state is both a public field and exposed through isAddOn and setAddOn, which read and
     * write the same value.
     */
    public boolean isAddOn = false;
    private String tripId = null;
    /**
     * Unlike the other strings it has no explicit initialiser, but Java still starts it as null.
     */
    private String commuterId;
    private String commuterName = null;
    private String seatPosition = null;

    public String getCommuterId() {
        return commuterId;
    }

    public String getCommuterName() {
        return commuterName;
    }

    public String getSeatPosition() {
        return seatPosition;
    }

    public String getTripId() {
        return tripId;
    }

    public boolean isAddOn() {
        return isAddOn;
    }

    public void setCommuterId(String commuterId) {
        this.commuterId = commuterId;
    }

    public void setCommuterName(String commuterName) {
        this.commuterName = commuterName;
    }

    public void setSeatPosition(String seatPosition) {
        this.seatPosition = seatPosition;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setAddOn(boolean addOn) {
        isAddOn = addOn;
    }
}
