/*
 * A seat holder that adds a main commuter (id and name) plus with-add-on and confirmed flags to
 * the basic seat fields. Values are set through setters, or through the public count, isBooked and
 * isAddOn fields, which have no accessors here. toString prints only the trip id, the commuter id
 * and name, and the seat position.
 */
package com.lanbetix.glyddriver.daos.model;

public class SeatPosition {

    /**
     * Public with no accessor, so it is read and written directly.
     */
    public int count;

    /**
     * isBooked and isAddOn are reachable only as public fields, because the class has no methods
     * for them.
     */
    public boolean isBooked = false;
    public boolean isAddOn = false;
    private String tripId = null;

    private String commuterId;
    private String commuterName = null;
    private String seatPosition = null;

    /**
     * Identifies the main commuter, separately from commuterId.
     */
    private String mainCommuterId;
    private String mainCommuterName = null;
    /**
     * Exposed through isWithAddOn and setWithAddOn, and starts false.
     */
    private boolean isWithAddOn = false;
    /**
     * Without an initialiser it starts false, like any boolean field.
     */
    private boolean isConfirmed;


    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public String getCommuterName() {
        return commuterName;
    }

    public String getMainCommuterId() {
        return mainCommuterId;
    }

    public String getMainCommuterName() {
        return mainCommuterName;
    }

    public String getSeatPosition() {
        return seatPosition;
    }

    public String getTripId() {
        return tripId;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isWithAddOn() {
        return isWithAddOn;
    }

    /**
     * Omits the main commuter, the flags and count. Two objects can print the same text while
     * differing in those fields.
     */
    @Override
    public String toString() {
        return "SeatPosition{" +
                "tripId='" + tripId + '\'' +
                ", commuterId='" + commuterId + '\'' +
                ", commuterName='" + commuterName + '\'' +
                ", seatPosition='" + seatPosition + '\'' +
                '}';
    }

    public String getCommuterId() {
        return commuterId;
    }

    public void setCommuterName(String commuterName) {
        this.commuterName = commuterName;
    }

    public void setMainCommuterId(String mainCommuterId) {
        this.mainCommuterId = mainCommuterId;
    }

    public void setMainCommuterName(String mainCommuterName) {
        this.mainCommuterName = mainCommuterName;
    }

    public void setSeatPosition(String seatPosition) {
        this.seatPosition = seatPosition;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setCommuterId(String commuterId) {
        this.commuterId = commuterId;
    }

    public void setWithAddOn(boolean withAddOn) {
        isWithAddOn = withAddOn;
    }

}
