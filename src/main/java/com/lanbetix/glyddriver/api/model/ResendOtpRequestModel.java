/*
 * Request body holding only a phone number under "phone_num"; Gson omits it while it is null.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class ResendOtpRequestModel {

    @SerializedName("phone_num")
    private String mobileNumber = null;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
