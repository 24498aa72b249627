/*
 * Holds one seat's state for display: its position label, whether it is occupied, the commuter in
 * it, whether it is selected, and whether it is an add-on seat linked to a main commuter or a seat
 * that carries add-ons. The four-argument constructor leaves the add-on fields at their defaults
 * (false and null), while the eight-argument one sets them all. Neither constructor sets id or
 * isSelected, which change only through their setters. toString prints every field.
 */
package com.lanbetix.glyddriver.models;

public class SeatData{

    /**
     * Null until setId is called, since neither constructor assigns it.
     */
    private Long id;
    private String seatPosition;
    private boolean isOccupaid;
    private String commuterName;
    /**
     * Starts false for every new seat, and only setSelected changes it.
     */
    private boolean isSelected = false;
    private String commuterId;
    /**
     * Together with mainCommuterId and mainCommuterName, this is set only by the eight-argument
     * constructor or the setters. With the short constructor these stay false, null and null.
     */
    private boolean isAddOn = false;
    private String mainCommuterId = null;
    private String mainCommuterName = null;
    /**
     * Set only by the eight-argument constructor or setWithAddOn, and false otherwise.
     */
    private boolean isWithAddOn = false;

    public SeatData(String seatPosition, boolean isOccupaid, String commuterName, String commuterId) {
        this.seatPosition = seatPosition;
        this.isOccupaid = isOccupaid;
        this.commuterName = commuterName;
        this.commuterId = commuterId;
    }
    public SeatData(String seatPosition, boolean isOccupaid, String commuterName, String commuterId,boolean isAddOn,String mainCommuterId,String mainCommuterName, boolean isWithAddOn) {
        this.seatPosition = seatPosition;
        this.isOccupaid = isOccupaid;
        this.commuterName = commuterName;
        this.commuterId = commuterId;
        this.isAddOn = isAddOn;
        this.mainCommuterId = mainCommuterId;
        this.mainCommuterName = mainCommuterName;
        this.isWithAddOn = isWithAddOn;
    }

    public String getCommuterId() {
        return commuterId;
    }

    public void setCommuterId(String commuterId) {
        this.commuterId = commuterId;
    }

    public boolean isAddOn() {
        return isAddOn;
    }

    public void setAddOn(boolean addOn) {
        isAddOn = addOn;
    }

    public String getMainCommuterId() {
        return mainCommuterId;
    }

    public void setMainCommuterId(String mainCommuterId) {
        this.mainCommuterId = mainCommuterId;
    }

    public String getMainCommuterName() {
        return mainCommuterName;
    }

    public void setMainCommuterName(String mainCommuterName) {
        this.mainCommuterName = mainCommuterName;
    }

    public boolean isWithAddOn() {
        return isWithAddOn;
    }

    public void setWithAddOn(boolean isWithAddOn) {
        this.isWithAddOn = isWithAddOn;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCommuterName() {
        return commuterName;
    }

    public String getSeatPosition() {
        return seatPosition;
    }

    public void setSeatPosition(String seatPosition) {
        this.seatPosition = seatPosition;
    }

    public boolean isOccupaid() {
        return isOccupaid;
    }

    public void setOccupaid(boolean occupaid) {
        isOccupaid = occupaid;
    }

    public void setCommuterName(String commuterName) {
        this.commuterName = commuterName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * String fields are wrapped in single quotes, so a null commuter name prints as 'null' rather
     * than as an empty value.
     */
    @Override
    public String toString() {
        return "SeatData{" +
                "id=" + id +
                ", seatPosition='" + seatPosition + '\'' +
                ", isOccupaid=" + isOccupaid +
                ", commuterName='" + commuterName + '\'' +
                ", isSelected=" + isSelected +
                ", commuterId='" + commuterId + '\'' +
                ", isAddOn=" + isAddOn +
                ", mainCommuterId='" + mainCommuterId + '\'' +
                ", mainCommuterName='" + mainCommuterName + '\'' +
                ", isWithAddOn=" + isWithAddOn +
                '}';
    }
}
