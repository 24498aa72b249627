/*
 * Every field is read as a String, including the driver id and the rating, so a caller that needs
 * a number must parse it. A field is null when its key is missing from the reply.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to login with an OTP: the driver and the API token on success.
 */
public class VerifyOtpResponseModel {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("name")
    private String name;

    @SerializedName("driver_id")
    private String driverId;

    @SerializedName("rating")
    private String rating;

    /**
     * The API token returned on a successful login.
     */
    @SerializedName("token")
    private String token;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getRating() {
        return rating;
    }

    public String getToken() {
        return token;
    }
}
