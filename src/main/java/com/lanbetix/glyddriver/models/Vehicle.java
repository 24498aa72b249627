/*
 * Read-only Gson model of the vehicle; each field is filled from the JSON key in its annotation.
 */
package com.lanbetix.glyddriver.models;

import com.google.gson.annotations.SerializedName;

/**
 * The vehicle as the server reports it.
 */
public class Vehicle {

    @SerializedName("status")
    private String status;

    @SerializedName("model")
    private String model;

    @SerializedName("registration_number")
    private String registrationNumber;

    /**
     * Primitive, so a reply without current_charge leaves it at 0.0 rather than null.
     */
    @SerializedName("current_charge")
    private float currentCharge;

    public String getStatus() {
        return status;
    }

    public String getModel() {
        return model;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public float getCurrentCharge() {
        return currentCharge;
    }

    /**
     * Likewise stays false when is_charging_required is missing.
     */
    @SerializedName("is_charging_required")
    private boolean chargingRequired;

    public boolean isChargingRequired() {
        return chargingRequired;
    }
}
