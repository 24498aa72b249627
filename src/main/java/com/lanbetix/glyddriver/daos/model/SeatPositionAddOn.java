/*
 * A seat holder with the same fields as SeatPosition, adding an isAddOn accessor and setter. It
 * pairs a commuter with a main commuter, and tracks add-on, with-add-on and confirmed flags.
 * Values start as null or false and are filled through setters, apart from count and isBooked,
 * which are public fields without accessors. toString covers more fields than SeatPosition's does.
 */
package com.lanbetix.glyddriver.daos.model;

public class SeatPositionAddOn {

    /**
     * Public with no accessor, so it is read and written directly.
     */
    public int count;

    /**
     * Booked state has no getter or setter and is reachable only through this field.
     */
    public boolean isBooked = false;
    /**
     * Read and written through isAddOn and setAddOn, as well as directly as a public field.
     */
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
    private boolean isWithAddOn = false;
    /**
     * Without an initialiser it starts false, changed only through setConfirmed.
     */
    private boolean isConfirmed;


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

    public boolean isAddOn() {
        return isAddOn;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public boolean isWithAddOn() {
        return isWithAddOn;
    }

    /**
     * The output begins with the "SeatPosition{" prefix, like SeatPosition's. The add-on and
     * main-commuter fields distinguish it, while isConfirmed, isBooked and count are left out.
     */
    @Override
    public String toString() {
        return "SeatPosition{" +
                "tripId='" + tripId + '\'' +
                ", commuterId='" + commuterId + '\'' +
                ", commuterName='" + commuterName + '\'' +
                ", seatPosition='" + seatPosition + '\'' +
                ", isAddOn=" + isAddOn
                +", mainCommuterId='" + mainCommuterId +'\''
                +", mainCommuterName='" + mainCommuterName +'\''
                +", isWithAddOn=" + isWithAddOn
                +'}';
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

    /**
     * Writes the same public isAddOn field that callers can also set directly.
     */
    public void setAddOn(boolean addOn) {
        isAddOn = addOn;
    }

    public void setWithAddOn(boolean withAddOn) {
        isWithAddOn = withAddOn;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }
}
