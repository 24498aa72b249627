/*
 * Response body with a status and a message plus charging details: whether charging is required,
 * the current charge, when that charge was captured, and a charging station location.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class RatingResponseModel {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    /**
     * Defaults to false and stays false when "is_charging_required" is absent, because Gson runs
     * the implicit no-arg constructor.
     */
    @SerializedName("is_charging_required")
    private boolean isChargingRequired = false;

    /**
     * current_charge and charge_capture_time are filled only from JSON; current_charge reads 0
     * when its key is missing.
     */
    @SerializedName("current_charge")
    private float current_charge;

    @SerializedName("charge_capture_time")
    private String charge_capture_time;

    @SerializedName("charging_station")
    private UpdatedLocation chargingStation;

    public String getCharge_capture_time() {
        return charge_capture_time;
    }

    public UpdatedLocation getChargingStation() {
        return chargingStation;
    }

    public float getCurrent_charge() {
        return current_charge;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isChargingRequired() {
        return isChargingRequired;
    }

    public void setChargingRequired(boolean chargingRequired) {
        isChargingRequired = chargingRequired;
    }

    public void setChargingStation(UpdatedLocation chargingStation) {
        this.chargingStation = chargingStation;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
