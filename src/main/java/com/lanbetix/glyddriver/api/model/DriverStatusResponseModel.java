/*
 * Response body that Gson maps into a Driver, a Vehicle and an optional trip id.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.Driver;
import com.lanbetix.glyddriver.models.Vehicle;

public class DriverStatusResponseModel {

    @SerializedName("driver")
    private Driver driver;

    /**
     * Boxed Integer, so a missing or null "trip_id" stays null and callers can tell "no trip"
     * apart from a trip with id 0.
     */
    @SerializedName("trip_id")
    private Integer tripId = null;

    @SerializedName("vehicle")
    private Vehicle vehicle;

    public Driver getDriver() {
        return driver;
    }

    public Integer getTripId() {
        return tripId;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
