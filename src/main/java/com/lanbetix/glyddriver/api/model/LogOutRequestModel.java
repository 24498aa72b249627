/*
 * Request body with a phone number, an imei and a user type fixed to "driver"; fields left null
 * are omitted by Gson's default serialisation.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class LogOutRequestModel {

    @SerializedName("phone_num")
    private String mobileNumber = null;

    @SerializedName("user_type")
    private String appSource = "driver";

    @SerializedName("imei")
    private String imeiNumber = null;

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
