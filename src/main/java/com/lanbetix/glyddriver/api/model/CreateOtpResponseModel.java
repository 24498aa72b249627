/*
 * Gson reads only the status field from the reply; it is null when the key is absent.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to resend-otp; status is "success" when a new OTP was sent.
 */
public class CreateOtpResponseModel {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
