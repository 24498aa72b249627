/*
 * Gson fills status and message from the reply; either one is null when its key is missing.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to generate-otp: "success", or a message saying why no OTP was sent.
 */
public class CheckUserResponseModel {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
