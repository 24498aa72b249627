/*
 * Holds the JSON reply to a vehicle assignment. Gson fills trip_id, driver and vehicle by their
 * annotated keys, and a key missing from the reply leaves its field null.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.Driver;
import com.lanbetix.glyddriver.models.Vehicle;

public class VehicleOKResponseModel {

    @SerializedName("trip_id")
    private Long tripId;

    @SerializedName("driver")
    private Driver driver;

    @SerializedName("vehicle")
    private Vehicle vehicle;

    public VehicleOKResponseModel(){
    }

    public Driver getDriver() {
        return driver;
    }

    /**
     * The value is a boxed Long, so check it for null before unboxing; an absent trip_id would
     * otherwise throw NullPointerException.
     */
    public Long getTripId() {
        return tripId;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
