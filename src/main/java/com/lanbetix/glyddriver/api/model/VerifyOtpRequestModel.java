/*
 * Body for OTP verification, which Gson serializes under the keys phone_num, otp, user_type and
 * imei.
 */
package com.lanbetix.glyddriver.api.model;

import com.google.gson.annotations.SerializedName;

public class VerifyOtpRequestModel {
    @SerializedName("phone_num")
    private String mobileNumber;
    @SerializedName("otp")
    private String otp;
    /**
     * This field has no setter, so every request built from this class sends user_type 'driver'.
     */
    @SerializedName("user_type")
    private String userType = "driver";
    /**
     * Stays null unless setImeiNumber is called, and Gson's default settings then leave the imei
     * key out.
     */
    @SerializedName("imei")
    private String imeiNumber = null;

    public VerifyOtpRequestModel() {
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtp() {
        return otp;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
