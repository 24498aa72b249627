/*
 * Response body that Gson fills from JSON with a currentStatus string and a message string. Unlike
 * the other models, currentStatus is keyed in camelCase, and either field is null when its key is
 * absent.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class DriverCheckInCheckOutResponseModel {

    @SerializedName("currentStatus")
    private String currentStatus;

    @SerializedName("message")
    private String message;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
