/*
 * Response body for a trip record as Gson reads it. It holds an id and a code, a rating string,
 * creation and update timestamps kept as strings, drop and seat-assigned counters, a status
 * string, and the nested Driver and Vehicle. Each field has only a plain getter and setter, so the
 * object holds data and contains no logic.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;
import com.lanbetix.glyddriver.models.Driver;
import com.lanbetix.glyddriver.models.Vehicle;

public class TripDetailsResponseModel {
    @SerializedName("id")
    private Long id;

    /**
     * Primitive, so a missing "code" reads as 0, and callers cannot distinguish that from a real
     * code of 0.
     */
    @SerializedName("code")
    private int code;


    /**
     * Kept as a String even when the JSON holds a number, because Gson's string adapter accepts
     * numeric tokens.
     */
    @SerializedName("rating")
    private String rating;

    /**
     * Both timestamps stay as raw strings; no date parsing happens here, so whatever format the
     * server sends is passed through unchanged.
     */
    @SerializedName("created_on")
    private String createdOn;

    @SerializedName("updated_on")
    private String updatedOn;

    /**
     * Both counters default to 0 when absent, and an explicit JSON null also leaves them at 0
     * because Gson skips nulls for primitive fields.
     */
    @SerializedName("drop_count")
    private int dropCount;

    @SerializedName("seat_assigned_count")
    private int seatAssignedCount;

    @SerializedName("status")
    private String status;

    @SerializedName("driver")
    private Driver driver;

    @SerializedName("vehicle")
    private Vehicle vehicle;

    public int getCode() {
        return code;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public Driver getDriver() {
        return driver;
    }

    public int getDropCount() {
        return dropCount;
    }

    public Long getId() {
        return id;
    }

    public String getRating() {
        return rating;
    }

    public int getSeatAssignedCount() {
        return seatAssignedCount;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setDropCount(int dropCount) {
        this.dropCount = dropCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setSeatAssignedCount(int seatAssignedCount) {
        this.seatAssignedCount = seatAssignedCount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

}
