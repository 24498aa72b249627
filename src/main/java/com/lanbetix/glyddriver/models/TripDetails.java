/*
 * Gson-mapped record of one trip entry: its id, the owning trip's id, an order number, a type
 * string, the expected time and location, the next location, the creation time, the commuter and
 * any add-on commuters. No field has an initializer, so any key missing from the JSON leaves that
 * field null. createdOn has a getter but no setter, so outside this class only deserialization
 * fills it.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripDetails {

    @SerializedName("expected_time")
    private String expectedTime;

    @SerializedName("created_on")
    private String createdOn;

    @SerializedName("expected_location")
    private LocationModel expectedLocation;

    @SerializedName("id")
    private Long id;

    @SerializedName("commuter")
    private Commuter commuter;

    @SerializedName("next_location")
    private LocationModel nextLocation;

    /**
     * This is a boxed Long, so a caller that unboxes it must handle null when the key is absent.
     */
    @SerializedName("order")
    private Long order;

    /**
     * Holds the trip's numeric id rather than a nested trip object.
     */
    @SerializedName("trip")
    private Long trip;

    @SerializedName("type")
    private String type;

    /**
     * Filled from the add_on_commuters array. When the key is missing the field is null rather
     * than an empty list, so check it before iterating.
     */
    @SerializedName("add_on_commuters")
    private ArrayList<AddOnCommuter> addOnCommuter;


    public ArrayList<AddOnCommuter> getAddOnCommuter() {
        return addOnCommuter;
    }

    public void setAddOnCommuter(ArrayList<AddOnCommuter> addOnCommuter) {
        this.addOnCommuter = addOnCommuter;
    }

    public Commuter getCommuter() {
        return commuter;
    }

    public void setCommuter(Commuter commuter) {
        this.commuter = commuter;
    }


    public String getExpectedTime() {
        return expectedTime;
    }

    public void setExpectedTime(String expectedTime) {
        this.expectedTime = expectedTime;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public LocationModel getExpectedLocation() {
        return expectedLocation;
    }

    public void setExpectedLocation(LocationModel expectedLocation) {
        this.expectedLocation = expectedLocation;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public LocationModel getNextLocation() {
        return nextLocation;
    }

    public void setNextLocation(LocationModel nextLocation) {
        this.nextLocation = nextLocation;
    }

    public Long getOrder() {
        return order;
    }

    public void setOrder(Long order) {
        this.order = order;
    }

    public Long getTrip() {
        return trip;
    }

    public void setTrip(Long trip) {
        this.trip = trip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
